/*
 * Adds bearer-token authentication to Jersey. The token from each request's Authorization header
 * is checked with HMAC-SHA256 against the configured key, with the configured clock skew allowed,
 * and then becomes a JwtUser. That user is injected into @Auth parameters and checked against
 * @RolesAllowed.
 */
package se.garratra.jwt;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import io.dropwizard.ConfiguredBundle;
import io.dropwizard.auth.AuthDynamicFeature;
import io.dropwizard.auth.AuthValueFactoryProvider;
import io.dropwizard.auth.oauth.OAuthCredentialAuthFilter;
import io.dropwizard.setup.Environment;
import org.glassfish.jersey.server.filter.RolesAllowedDynamicFeature;

import java.util.Optional;

public class JwtBundle<T extends JwtConfig> implements ConfiguredBundle<T> {

    @Override
    public void run(T configuration, Environment environment) {
        var jwt = configuration.getJwtConfiguration();
        // The verifier is built once in run and shared by every request the authenticator handles.
        var verifier = JWT.require(Algorithm.HMAC256(jwt.key)).acceptLeeway(jwt.allowedClockSkewInSeconds).build();
        var jersey = environment.jersey();
        jersey.register(new AuthDynamicFeature(new OAuthCredentialAuthFilter.Builder<JwtUser>()
                .setAuthenticator(token -> {
                    try {
                        return Optional.of(new JwtUser(verifier.verify(token)));
                    } catch (JWTVerificationException e) {
                        // Any verification failure, such as a bad signature or an expired token,
                        // returns empty instead of throwing, so the filter rejects the request as
                        // unauthenticated.
                        return Optional.empty();
                    }
                })
                .setAuthorizer(new JwtAuthorizer())
                .setPrefix("Bearer")
                .buildAuthFilter()));
        jersey.register(new AuthValueFactoryProvider.Binder<>(JwtUser.class));
        // Without this feature, @RolesAllowed annotations on resources are not enforced.
        jersey.register(RolesAllowedDynamicFeature.class);
    }
}
