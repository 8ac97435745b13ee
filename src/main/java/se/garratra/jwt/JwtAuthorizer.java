/*
 * Grants a role only when the user exists, has a non-null role collection, and that collection
 * contains the role.
 */
package se.garratra.jwt;

import io.dropwizard.auth.Authorizer;

class JwtAuthorizer implements Authorizer<JwtUser> {

    @Override
    public boolean authorize(JwtUser user, String requiredRole) {
        if (user == null) {
            return false;
        }
        if (user.roles == null) {
            return false;
        }

        return user.roles.contains(requiredRole);
    }
}
