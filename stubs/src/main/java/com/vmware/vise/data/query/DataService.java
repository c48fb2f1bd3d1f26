// Stand-in for the vSphere Client host: its inventory data query service.
package com.vmware.vise.data.query;

public interface DataService {
    Response getData(RequestSpec requestSpec);
}
