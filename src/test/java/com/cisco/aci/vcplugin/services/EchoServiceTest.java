/*
 * Calls EchoService.echo under three apic.fabrics settings to show that it logs in to the APIC
 * only until a fabric is registered: before that, the refused login's message is the reply, and
 * afterwards it answers "backend up" whatever the property says.
 */
package com.cisco.aci.vcplugin.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.aci.vcplugin.api.TestHost;

import org.junit.Test;

public class EchoServiceTest {

    @Test
    public void echoRegistersTheApicOnceThenAnswersBackendUp() throws Exception {
        EchoService echo = (EchoService) TestHost.bean("echoService");
        // Saved so the finally block can put the original mapping back for the tests that follow,
        // even when an assertion fails.
        String fabrics = System.getProperty("apic.fabrics");
        try {
            // apic1.example is not served: the login's error is the answer
            System.setProperty("apic.fabrics", "localhost:443=src/test/resources/apic-seed.json");
            assertTrue(echo.echo("hi").contains("Connection refused"));

            System.setProperty("apic.fabrics", fabrics);
            assertEquals("backend up", echo.echo("hi"));

            // registered: no second login, so the unserved address no longer matters
            System.setProperty("apic.fabrics", "localhost:443=src/test/resources/apic-seed.json");
            assertEquals("backend up", echo.echo("hi"));
        } finally {
            System.setProperty("apic.fabrics", fabrics);
        }
    }
}
