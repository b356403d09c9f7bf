// Stand-in for the WindMill ad SDK: the small "eye" ad left after a splash closes.
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}
