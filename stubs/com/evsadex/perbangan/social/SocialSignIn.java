// Stand-in for the social platforms' sign-in service (where the user signs in to a platform and
// lets the lender read the account; it answers with the id of that authorisation task), which
// can't be had here: authorises at once and hands back a fresh task id.
package com.evsadex.perbangan.social;

import java.util.UUID;

public class SocialSignIn {

    public interface Callback {
        void onAuthorized(String type, String taskId);
    }

    public static void authorize(String type, Callback callback) {
        callback.onAuthorized(type, UUID.randomUUID().toString().replace("-", ""));
    }
}
