/*
 * Stands in for the vSphere data service: every query returns null, so callers get no data.
 */
package com.cisco.aci.vcplugin.wrapper.mockservices;

import com.vmware.vise.data.query.DataService;
import com.vmware.vise.data.query.RequestSpec;
import com.vmware.vise.data.query.Response;

/*
 * Mock data service
 */
public class MockDataService implements DataService {

      /**
       * Always returns no response
       */
      public Response getData(RequestSpec requestSpec) {
            return null;
      }
}
