// Stand-in for the vSphere Client host: a data query response.
package com.vmware.vise.data.query;

public class Response {
}
