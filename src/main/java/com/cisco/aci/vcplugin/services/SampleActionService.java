package com.cisco.aci.vcplugin.services;

public interface SampleActionService {
     //object is just a generic place holder
    boolean sampleAction1(Object obj);
    boolean sampleAction2(Object obj);
}
