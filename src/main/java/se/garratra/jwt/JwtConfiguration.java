/*
 * Holds the JWT signing key and the allowed clock skew. Jackson fills it from the JSON properties
 * key and allowedClockSkewInSeconds, or code builds it through the fluent builder. Bean validation
 * requires the key to be at least 32 characters. Both paths default the skew to 300 seconds when
 * it is not set.
 */
package se.garratra.jwt;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.Size;

public class JwtConfiguration {
    @Size(min = 32)
    @JsonProperty("key")
    public String key;

    public static JwtConfigurationBuilder builder() {
        return new JwtConfigurationBuilder();
    }


    public static class JwtConfigurationBuilder {
        private String key;
        private int allowedClockSkewInSeconds = 300;

        /**
         * Package-private, so callers outside the package get a builder through builder().
         */
        JwtConfigurationBuilder() {
        }

        public JwtConfigurationBuilder key(String key) {
            this.key = key;
            return this;
        }

        public JwtConfigurationBuilder allowedClockSkewInSeconds(int allowedClockSkewInSeconds) {
            this.allowedClockSkewInSeconds = allowedClockSkewInSeconds;
            return this;
        }

        public JwtConfiguration build() {
            return new JwtConfiguration(key, allowedClockSkewInSeconds);
        }

        @Override
        public String toString() {
            return "JwtConfiguration.JwtConfigurationBuilder(key=" + this.key + ", allowedClockSkewInSeconds=" + this.allowedClockSkewInSeconds + ")";
        }
    }

    public JwtConfiguration() {
    }

    public JwtConfiguration(String key, int allowedClockSkewInSeconds) {
        this.key = key;
        this.allowedClockSkewInSeconds = allowedClockSkewInSeconds;
    }

    @JsonProperty("allowedClockSkewInSeconds")
    public int allowedClockSkewInSeconds = 300;
}
