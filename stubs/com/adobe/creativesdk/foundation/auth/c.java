// Stand-in for the Adobe Creative SDK's client-credentials interface: a() the client id, b() the secret.
package com.adobe.creativesdk.foundation.auth;

public interface c {
    String a();

    String b();
}
