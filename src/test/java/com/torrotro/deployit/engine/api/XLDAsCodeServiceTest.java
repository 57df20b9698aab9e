package com.torrotro.deployit.engine.api;

import stubs.XLDeployStandIn;

import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.client.Entity;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class XLDAsCodeServiceTest {

    @Test
    public void servesTheFourCallsOverHttp() {
        // The port is fixed and the server is never stopped, so it and its stored documents last
        // for the rest of the JVM.
        XLDeployStandIn.main(new String[] {"http://localhost:14516/"});
        var service = ClientBuilder.newClient().target("http://localhost:14516/xld-as-code/v1");
        assertEquals("<XLDAsCodeResult><yaml>name: Other</yaml></XLDAsCodeResult>", service.path("apply").request().post(Entity.text("name: Other"), String.class));
        service.path("apply-with-scm").request().header("X-Torrotro-Scm-Commit", "c1").post(Entity.text("name: A/1"));
        service.path("apply-with-artifacts").request().header("X-Torrotro-Artifact-Resolutions", "r2").post(Entity.text("name: A/2"));
        String generated = service.path("generate").queryParam("path", "A/").request().get(String.class);
        // Only documents containing A/ are joined, so the Other document is left out while the c1
        // and r2 comment lines appear.
        assertTrue(generated, generated.contains("c1") && generated.contains("r2") && !generated.contains("Other"));
        assertEquals(415, service.path("apply").request().post(Entity.json("{}")).getStatus());
    }
}
