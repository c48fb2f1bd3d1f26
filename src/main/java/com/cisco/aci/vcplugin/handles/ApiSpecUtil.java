/*
 * Static factories that each build a new ApiSpec with one kind of selection set: nothing at all, a
 * parent object by type and id, a list of object ids, or property filters made by apiFilter.
 */
package com.cisco.aci.vcplugin.handles;

import com.cisco.aci.vcplugin.swagger.model.ApiFilter;
import com.cisco.aci.vcplugin.swagger.model.ApiSpec;

import java.util.ArrayList;
import java.util.List;

public class ApiSpecUtil {

	public static ApiSpec all() {
		return new ApiSpec();
	}

	public static ApiSpec parentSpec(String objectType, String objectId) {
		ApiSpec spec = new ApiSpec();
		spec.setParentId(objectId);
		spec.setParentType(objectType);
		return spec;
	}

	public static ApiSpec propFilterSpec(String name, String value) {
		ApiSpec spec = new ApiSpec();
		spec.setFilters(new ArrayList<ApiFilter>());
		spec.getFilters().add(apiFilter(name, value));
		return spec;
	}
	
	public static ApiSpec moIdSpec(String id) {
		List<String> ids = new ArrayList<String>();
		ids.add(id);
        ApiSpec spec = new ApiSpec();
        spec.setIdList(ids);
        return spec;		
	}

	public static ApiSpec moIdSpec(List<String> ids) {
		ApiSpec spec = new ApiSpec();
        spec.setIdList(ids);
        return spec;
		
	}
	
	
	/**
	 * Adds one filter per value, each on the same property name, so values [x, y] yield two
	 * filters for that name; an empty list yields an empty, non-null filter list.
	 */
	public static ApiSpec propFilterSpec(String name, List<String> values) {
		ApiSpec spec = new ApiSpec();
		spec.setFilters(new ArrayList<ApiFilter>());
		for (String value: values)
			spec.getFilters().add(apiFilter(name, value));
		return spec;
	}

	public static ApiFilter apiFilter(String name, String value) {
		ApiFilter f = new ApiFilter();
		f.setPropName(name);
		f.setValue(value);
		return f;
	}
}
