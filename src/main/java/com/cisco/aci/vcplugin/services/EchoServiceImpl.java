/*
 * Implements echo as a backend check. It fetches the plugin wrapper, asks whether any fabric is
 * registered, registers a default APIC when none is, and returns "backend up"; any exception is
 * printed and its message is returned instead.
 */
package com.cisco.aci.vcplugin.services;

import com.cisco.aci.vcplugin.wrapper.AciPluginWrapper;
import com.cisco.aci.vcplugin.wrapper.WrapperService;

public class EchoServiceImpl implements EchoService{

	private final WrapperService _wrapperService;

	public EchoServiceImpl(WrapperService wrapperService) {
		_wrapperService = wrapperService;
	}
	
	
	@Override
	public String echo(String message) {
		try {
			
			AciPluginWrapper vcp = _wrapperService.getWrapper();
			Boolean fabricRegistered =(Boolean)vcp.parseResponse(vcp.getAciPluginServices().atLeastOneFabricInThePlugin());
			if (!fabricRegistered) {
				vcp.parseResponse(vcp.getAciPluginServices().registerNewApic("admin", "<password>","apic1.example" ));
			}
			return "backend up";
		} catch (Exception e) {
			e.printStackTrace();
			return e.getMessage();
		}
		
	}

	public void test() {
	}
	


}
