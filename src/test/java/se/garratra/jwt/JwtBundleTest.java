/*
 * Runs JwtBundle on an in-memory Jersey server and calls one endpoint that needs role x: a
 * correctly signed token with x gets 200 and the subject, role y gets 403, and a wrong key gets
 * 401.
 */
package se.garratra.jwt;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import io.dropwizard.auth.Auth;
import io.dropwizard.setup.Environment;
import org.glassfish.jersey.test.JerseyTest;
import org.junit.jupiter.api.Test;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.core.Response;

import static org.junit.jupiter.api.Assertions.assertEquals;

class JwtBundleTest {
    static final String KEY = "k".repeat(32);
    JerseyTest jersey;

    @Path("/")
    public static class Resource {
        @GET
        @RolesAllowed("x")
        public String get(@Auth JwtUser user) {
            return user.getName();
        }
    }

    Response get(String key, String... roles) {
        var token = JWT.create().withSubject("ann").withArrayClaim("roles", roles).sign(Algorithm.HMAC256(key));
        return jersey.target("/").request().header("Authorization", "Bearer " + token).get();
    }

    @Test
    void checksTokensAndRoles() throws Exception {
        var environment = new Environment("test");
        new JwtBundle<>().run(() -> JwtConfiguration.builder().key(KEY).build(), environment);
        // The bundle must run first, because the server is built from the environment's resource
        // config, which must already hold the auth registrations.
        jersey = new JerseyTest(environment.jersey().getResourceConfig().register(Resource.class)) {};
        jersey.setUp();
        var ok = get(KEY, "x");
        assertEquals(200, ok.getStatus());
        assertEquals("ann", ok.readEntity(String.class));
        assertEquals(403, get(KEY, "y").getStatus());
        // Appending a character changes the HMAC key, so verification fails and the request gets
        // 401.
        assertEquals(401, get(KEY + "x", "x").getStatus());
        jersey.tearDown();
    }
}
