/*
 * Treats an event as a model-object event when its type is MO_ADD, MO_REMOVE, MO_UPDATE or
 * PROPERTY_UPDATE; REFRESH and every other type give false.
 */
package com.cisco.aci.vcplugin.event;

import com.cisco.aci.vcplugin.swagger.model.EventType;
import com.cisco.aci.vcplugin.swagger.model.VcpEvent;

public class EventUtils {

    public static boolean isMoEvent(VcpEvent e) {
        return e.getEventType() == EventType.MO_ADD || e.getEventType() == EventType.MO_REMOVE
                || e.getEventType() == EventType.MO_UPDATE
                || e.getEventType() == EventType.PROPERTY_UPDATE;
    }


}
