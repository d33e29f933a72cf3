/*
 * Stand-in for the app's native library libnative-lib.so, which the first commit loads but does not
 * hold (NativeLoader). The real library hides the app's server addresses and cipher settings; this
 * stand-in does not reproduce, decode or replace them: every getter returns an empty string.
 */
#include <jni.h>

#define EMPTY(name) \
    JNIEXPORT jstring JNICALL \
    Java_trending_photo_editor_FunnyClownPhotoEditorJokerStickers_FCPEHomeProductsAsAds_NativeLoader_##name( \
            JNIEnv *env, jclass cls) { \
        return (*env)->NewStringUTF(env, ""); \
    }

EMPTY(getMainApisFilesForServer)
EMPTY(getNewAppAPIName)
EMPTY(getTrendingappAPIName)
EMPTY(getALGORITHM)
EMPTY(getMODE)
EMPTY(getIV)
EMPTY(getNewApps)
EMPTY(getTrendingApps)
EMPTY(getMoreAppList)
EMPTY(getAppData)
EMPTY(getAPIPrivateKey)
EMPTY(getMainApisFilesForServerParameters)
EMPTY(getAppIdParamiterName)
EMPTY(getAppid)
EMPTY(p1)
EMPTY(p2)
