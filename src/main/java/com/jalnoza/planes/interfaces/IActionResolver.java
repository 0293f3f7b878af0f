package com.jalnoza.planes.interfaces;

/**
 * Lists the platform services the game calls: app and network checks, toasts, URLs, progress
 * dialogs, analytics, locale, and registering a global-message resolver.
 */
public interface IActionResolver {
    boolean checkInstallApp(String id);
    void showToast(String toast);
    boolean getNetworkState();
    void openUrl(String url);
    void showProgressDialog(String text);
    void removeProgressDialog();
    void sendAnalyticsEvent(String category, String action, String label, long value);
    void setAnalyticsScreen(String className);
    String getLanguage();
    String getCountry();
    void setGlobal(IGlobalResolver global);
    void cleanup();



}
