/*
 * Turns a verified token into a Principal, with the subject claim as its name and the "roles"
 * array claim as its roles.
 */
package se.garratra.jwt;

import com.auth0.jwt.interfaces.DecodedJWT;

import java.security.Principal;
import java.util.List;

public class JwtUser implements Principal {
    public final String name;
    public final List<String> roles;

    JwtUser(DecodedJWT jwt) {
        name = jwt.getSubject();
        roles = jwt.getClaim("roles").asList(String.class);
    }

    @Override
    public String getName() {
        return name;
    }
}
