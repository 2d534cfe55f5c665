// Stand-in for the Adobe Creative SDK's client-credentials interface: the client id and secret.
package com.adobe.creativesdk.foundation.auth;

public interface IAdobeAuthClientCredentials {
    String getClientID();

    String getClientSecret();
}
