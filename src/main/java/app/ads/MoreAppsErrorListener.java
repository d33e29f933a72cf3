package app.ads;

import c.a.c.s;
import c.a.c.w;

/**
 * Only logs failures; the shared list is left unchanged.
 */
public class MoreAppsErrorListener implements s.a_2 {

    public MoreAppsErrorListener(RemoteConfig remoteConfig) {
    }

    @Override
    public void a(w error) {
        error.printStackTrace();
    }
}
