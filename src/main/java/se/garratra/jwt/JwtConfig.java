/*
 * Lets an application configuration supply its JWT settings object.
 */
package se.garratra.jwt;

public interface JwtConfig {
    JwtConfiguration getJwtConfiguration();
}
