// Stand-in for the vSphere Client host: a data query request.
package com.vmware.vise.data.query;

public class RequestSpec {
}
