package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p0.ReceiverBase;
import util.AppData;
import util.CryptoUtil;
import app.data.TextHolder;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.splashexit.activity.ExitActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.splashexit.activity.SecondSplashActivity;
import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.splashexit.activity.ThirdSplashActivity;

/**
 * Handles a broadcast by refreshing the app list of the activity passed in, online through a
 * request, offline from JSON cached in AppData.
 */
public class SplashDataReceiver extends ReceiverBase {
    public Context hostContext;

    public SplashDataReceiver(Context hostContext){
        this.hostContext = hostContext;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The host is chosen by its runtime type, fixed at construction; a host that is none of
        // these three activities makes the broadcast a no-op.
        if (hostContext instanceof ThirdSplashActivity) {
            ThirdSplashActivity activity = (ThirdSplashActivity) hostContext;
            if (AppData.isConnected(activity)) {
                activity.loadAd(false);
                if (AppData.mainApps.size() > 0) {
                    activity.updateAppList(AppData.mainApps);
                } else {
                    activity.loadAd(false);
                }
            } else {
                // Offline: fall back to the stored splash JSON
                String json = AppData.getString(activity, "splash_json");
                // Null or empty cached JSON skips parsing; the current mainApps then drives the
                // views below.
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject object = new JSONObject(json);
                        // optString returns "" for a missing key, so an absent or empty link keeps
                        // the previous AppData.acLink instead of clearing it.
                        if (object.optString("ac_link") != null && !TextUtils.isEmpty(object.optString("ac_link"))) {
                            AppData.acLink = object.optString("ac_link");
                        }
                        if (object.optString("privacy_link") != null
                                && !TextUtils.isEmpty(object.optString("privacy_link"))) {
                            AppData.privacyLink = object.optString("privacy_link");
                        }
                        // getJSONArray throws JSONException when "data" is missing or not an
                        // array; the catch then leaves mainApps unchanged, but acLink and
                        // privacyLink may already have been overwritten above.
                        JSONArray jsonArray = object.getJSONArray("data");
                        ArrayList<TextHolder> list;
                        // An empty "data" array still replaces mainApps with a new empty list,
                        // so a stored payload with no apps clears any earlier entries.
                        if (jsonArray.length() != 0) {
                            list = activity.adManager.parseApps(jsonArray);
                        } else {
                            list = new ArrayList<>();
                        }
                        AppData.mainApps = list;
                        activity.updateAppList(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs whether or not the stored JSON was present or parsed, so the empty view
                // reflects whatever mainApps holds now.
                if (AppData.mainApps.size() > 0) {
                    activity.noDataLayout.setVisibility(View.GONE);
                    activity.contentLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    activity.contentLayout.setVisibility(View.GONE);
                }
            }
        } else if (hostContext instanceof ExitActivity) {
            ExitActivity activity = (ExitActivity) hostContext;
            if (AppData.isConnected(activity)) {
                // A non-empty exitApps is shown as is; the loader is called only while it is
                // empty.
                if (AppData.exitApps.size() > 0) {
                    activity.updateAppList(AppData.exitApps);
                } else {
                    activity.adManager.load(activity,
                            CryptoUtil.decrypt("3EA09A3D1080E306E1DAC68DF6D61C6A29B5B6985C26726FC9661125BA0D4A550CC8EE72A457C3AAA35F79627FD13728"),
                            true);
                }
            } else {
                // Offline: fall back to the stored exit JSON
                String json = AppData.getString(activity, "exit_json");
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.optString("ac_link") != null && !TextUtils.isEmpty(object.optString("ac_link"))) {
                            AppData.acLink = object.optString("ac_link");
                        }
                        if (object.optString("privacy_link") != null
                                && !TextUtils.isEmpty(object.optString("privacy_link"))) {
                            AppData.privacyLink = object.optString("privacy_link");
                        }
                        // Same rule as the splash branch: a missing "data" array leaves exitApps
                        // unchanged, while an empty one clears it.
                        JSONArray jsonArray = object.getJSONArray("data");
                        ArrayList<TextHolder> list;
                        if (jsonArray.length() != 0) {
                            list = activity.adManager.parseApps(jsonArray);
                        } else {
                            list = new ArrayList<>();
                        }
                        AppData.exitApps = list;
                        activity.updateAppList(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Decides visibility from exitApps after any offline reload, including when the
                // reload failed.
                if (AppData.exitApps.size() > 0) {
                    activity.noDataLayout.setVisibility(View.GONE);
                    activity.contentLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    activity.contentLayout.setVisibility(View.GONE);
                }
            }
        } else if (hostContext instanceof SecondSplashActivity) {
            SecondSplashActivity activity = (SecondSplashActivity) hostContext;
            if (AppData.isConnected(activity)) {
                activity.loadAd(false);
                if (AppData.mainApps.size() > 0) {
                    activity.updateAppList(AppData.mainApps);
                } else {
                    activity.loadAd(false);
                }
                // SecondSplashActivity also requests with true whenever exitApps is still empty,
                // unlike ThirdSplashActivity.
                if (AppData.exitApps.size() <= 0) {
                    activity.loadAd(true);
                }
            } else {
                // Offline: fall back to the stored splash JSON
                String json = AppData.getString(activity, "splash_json");
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.optString("ac_link") != null && !TextUtils.isEmpty(object.optString("ac_link"))) {
                            AppData.acLink = object.optString("ac_link");
                        }
                        if (object.optString("privacy_link") != null
                                && !TextUtils.isEmpty(object.optString("privacy_link"))) {
                            AppData.privacyLink = object.optString("privacy_link");
                        }
                        JSONArray jsonArray = object.getJSONArray("data");
                        ArrayList<TextHolder> list;
                        if (jsonArray.length() != 0) {
                            list = activity.adManager.parseApps(jsonArray);
                        } else {
                            list = new ArrayList<>();
                        }
                        AppData.mainApps = list;
                        activity.updateAppList(list);
                        Log.e("aks", "sec" + AppData.mainApps.size());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (AppData.mainApps.size() > 0) {
                    activity.noDataLayout.setVisibility(View.GONE);
                    activity.contentLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                    activity.contentLayout.setVisibility(View.GONE);
                }
            }
        }
    }

}
