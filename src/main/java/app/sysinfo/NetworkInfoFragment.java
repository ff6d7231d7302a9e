/*
 * Also keeps a ServiceStateListener subscribed from onCreateView until onDestroyView, which writes
 * the radio service state to both the serviceState field and its view whenever it changes. CPU
 * data comes from files under /sys/devices/system/cpu, operator, country, phone type and roaming
 * from the TelephonyManager, and addresses from java.net.NetworkInterface. The file and interface
 * lookups catch their exceptions and fall back to 1 or an empty string. Each view is written only
 * if findViewById found it.
 */
package app.sysinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

import org.apache.http.conn.util.InetAddressUtils;

import tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.R;

/**
 * Shows CPU, telephony and network details. onCreateView looks up the views and the
 * TelephonyManager, and onResume fills the views in.
 */
public class NetworkInfoFragment extends Fragment {

    /**
     * An inner, non-static class, so it can write the enclosing fragment's serviceState field and
     * view.
     */
    public class ServiceStateListener extends PhoneStateListener {
        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            super.onServiceStateChanged(serviceState);
            serviceState.getRoaming();
            // The four known states map to their constant names and any other value reads
            // "Unknown"; each branch stores the string even when the view is missing.
            switch (serviceState.getState()) {
                case ServiceState.STATE_IN_SERVICE:
                    NetworkInfoFragment.this.serviceState = "STATE_IN_SERVICE";
                    if (NetworkInfoFragment.this.serviceStateText != null) {
                        NetworkInfoFragment.this.serviceStateText.setText("STATE_IN_SERVICE");
                        return;
                    }
                    return;
                case ServiceState.STATE_OUT_OF_SERVICE:
                    NetworkInfoFragment.this.serviceState = "STATE_OUT_OF_SERVICE";
                    if (NetworkInfoFragment.this.serviceStateText != null) {
                        NetworkInfoFragment.this.serviceStateText.setText("STATE_OUT_OF_SERVICE");
                        return;
                    }
                    return;
                case ServiceState.STATE_EMERGENCY_ONLY:
                    NetworkInfoFragment.this.serviceState = "STATE_EMERGENCY_ONLY";
                    if (NetworkInfoFragment.this.serviceStateText != null) {
                        NetworkInfoFragment.this.serviceStateText.setText("STATE_EMERGENCY_ONLY");
                        return;
                    }
                    return;
                case ServiceState.STATE_POWER_OFF:
                    NetworkInfoFragment.this.serviceState = "STATE_POWER_OFF";
                    if (NetworkInfoFragment.this.serviceStateText != null) {
                        NetworkInfoFragment.this.serviceStateText.setText("STATE_POWER_OFF");
                        return;
                    }
                    return;
                default:
                    NetworkInfoFragment.this.serviceState = "Unknown";
                    if (NetworkInfoFragment.this.serviceStateText != null) {
                        NetworkInfoFragment.this.serviceStateText.setText("Unknown");
                        return;
                    }
                    return;
            }
        }
    }

    public TextView abiText;
    public TextView coresText;
    public TextView ipText;
    public TextView maxFrequencyText;
    public TextView networkTypeText;
    /**
     * Last state string from ServiceStateListener; null until the first callback.
     */
    public String serviceState;
    public TextView serviceStateText;
    public TextView wifiAddText;

    public View rootView;
    public TextView countryText;
    public TextView operatorText;
    public TextView roamingText;

    /**
     * Set in onCreateView and dereferenced by onResume and onDestroyView, both of which run after
     * it.
     */
    public TelephonyManager telephonyManager;
    public ServiceStateListener serviceStateListener;

    public interface NetworkInfoListener {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // LISTEN_NONE stops all callbacks to this listener, so it no longer writes into
        // serviceStateText once the view is gone; this pairs with the subscribe in onCreateView.
        this.telephonyManager.listen(this.serviceStateListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("Add", "Add id coming 11");
        // Each block below runs only if its view was found in the layout.
        if (this.coresText != null) {


            int cores;
            try {
                File dir = new File("/sys/devices/system/cpu/");
                // Counts the entries of the cpu directory that CpuCoreFilter accepts.
                File[] files = dir.listFiles(new CpuCoreFilter(this));
                // listFiles returns null when the path is not a readable directory; the count then
                // falls back to 1, as it does on an exception.
                if (files != null)
                    cores = files.length;
                else {
                    cores = 1;
                }

            } catch (Exception e) {
                cores = 1;
            }

            coresText.setText(String.valueOf(cores));
        }
        if (this.abiText != null) {

            String abi;
            String primaryAbi = Build.CPU_ABI;
            String secondaryAbi = Build.CPU_ABI2;

            // Example: "arm64-v8a" with "unknown" shows "arm64-v8a"; "armeabi-v7a" with "armeabi"
            // shows "armeabi-v7a, armeabi".
            if (secondaryAbi == null || secondaryAbi.equals("unknown")) {
                abi = primaryAbi;
            } else {
                abi = primaryAbi + ", " + Build.CPU_ABI2;
            }

            this.abiText.setText(abi);
        }
        // Only the first line of the file, in kHz, is kept. If opening or reading fails, maxFreq
        // stays empty and the view shows just "kHz".
        String maxFreq = "";
        try {
            RandomAccessFile reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
            try {
                maxFreq = reader.readLine();
                reader.close();
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }

        String netAdd = "";

        if (operatorText != null) {
            // Operator name and country come from the network the phone is currently registered
            // on.
            this.operatorText.setText(telephonyManager.getNetworkOperatorName());
        }

        if (this.countryText != null) {
            String countryCode = telephonyManager.getNetworkCountryIso();
            this.countryText.setText(countryCode);
        }

        if (this.maxFrequencyText != null) {
            // No separator is added: a file value of "1800000" shows as "1800000kHz".
            String frequency = maxFreq + "kHz";

            this.maxFrequencyText.setText(frequency);
        }

        if (this.networkTypeText != null) {
            String netType = "";
            // Phone types without a case here, such as PHONE_TYPE_SIP, leave the text empty.
            switch (telephonyManager.getPhoneType()) {
                case TelephonyManager.PHONE_TYPE_NONE:
                    netType = "NONE";
                    break;
                case TelephonyManager.PHONE_TYPE_GSM:
                    netType = "GSM";
                    break;
                case TelephonyManager.PHONE_TYPE_CDMA:
                    netType = "CDMA";
                    break;
            }
            this.networkTypeText.setText(netType);
        }

        if (this.roamingText != null) {
            // Reflects whether the phone is roaming on its current network at the moment onResume
            // runs.
            String roamingStatus = telephonyManager.isNetworkRoaming() ? "In Roaming" : "Not Roaming";
            this.roamingText.setText(roamingStatus);
        }

        if (this.ipText != null) {

            // First non-loopback address; IPv6 zone suffixes ("%...") are cut off
            String ipString = "";
            try {
                // Interfaces and their addresses are walked in the order the system returns them;
                // the first non-loopback address wins, whether IPv4 or IPv6.
                Iterator<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
                // The label lets the inner loop leave both loops at once when an address is found.
                search:
                while (true) {
                    if (interfaces.hasNext()) {
                        NetworkInterface networkInterface = interfaces.next();
                        Iterator<InetAddress> addresses = Collections.list(networkInterface.getInetAddresses()).iterator();
                        while (true) {
                            if (!addresses.hasNext()) {
                                break;
                            }
                            InetAddress address = addresses.next();
                            if (!address.isLoopbackAddress()) {
                                ipString = address.getHostAddress();
                                // IPv4 strings are kept unchanged; only other forms are checked
                                // for a zone suffix.
                                if (!InetAddressUtils.isIPv4Address(ipString)) {
                                    // Example: "fe80::1%wlan0" becomes "fe80::1".
                                    int index = ipString.indexOf('%');
                                    if (index >= 0) {
                                        ipString = ipString.substring(0, index);
                                    }
                                }
                                break search;
                            }
                        }
                    } else {
                        // No interface left; if only loopback addresses existed, ipString is still
                        // "".
                        break;
                    }
                }

            } catch (Exception e) {
                // Any failure while listing interfaces or addresses shows an empty address.
                ipString = "";
            }


            this.ipText.setText(ipString);
        }
        // netAdd is still "" here, and stays so unless an interface named wlan0 is found, in which
        // case the view is emptied.
        if (this.wifiAddText != null) {
            try {
                Iterator<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
                while (true) {
                    if (interfaces.hasNext()) {
                        NetworkInterface intf = interfaces.next();
                        // The name match ignores case, so "WLAN0" also counts.
                        if (intf.getName().equalsIgnoreCase("wlan0")) {
                            byte[] mac = intf.getHardwareAddress();
                            if (mac == null) {
                                // wlan0 exists but reports no hardware address.
                                netAdd = "No H/W";
                            } else {
                                StringBuilder buf = new StringBuilder();
                                for (int idx = 0; idx < mac.length; idx++) {
                                    // Each byte becomes two upper-case hex digits and a colon; a
                                    // negative byte is formatted unsigned, so bytes 0x1A and
                                    // (byte) 0xAB give "1A:AB:" before the trim.
                                    buf.append(String.format("%02X:", mac[idx]));
                                }
                                if (buf.length() > 0) {
                                    // Drops the trailing colon; the length check keeps an empty
                                    // address array from failing here.
                                    buf.deleteCharAt(buf.length() - 1);
                                }
                                netAdd = buf.toString();
                            }
                        }
                    } else {
                        // The loop does not stop at a match, so the value comes from the last
                        // interface named wlan0 in the list.
                        break;
                    }
                }

            } catch (Exception e) {
            }
            // Exceptions are swallowed, leaving whatever netAdd held when one occurred.
            this.wifiAddText.setText(netAdd);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NetworkInfoListener) {
            NetworkInfoListener listener = (NetworkInfoListener) context;
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the container adds the returned view itself.
        this.rootView = inflater.inflate(R.layout.fragment_device_info_page2, container, false);
        this.coresText = (TextView) this.rootView.findViewById(R.id.core);
        this.maxFrequencyText = (TextView) this.rootView.findViewById(R.id.max_frequency);
        this.abiText = (TextView) this.rootView.findViewById(R.id.instruction_set);
        this.networkTypeText = (TextView) this.rootView.findViewById(R.id.network_type);
        this.ipText = (TextView) this.rootView.findViewById(R.id.ip_add);
        this.wifiAddText = (TextView) this.rootView.findViewById(R.id.wifi_add);
        this.operatorText = (TextView) this.rootView.findViewById(R.id.operator);
        this.countryText = (TextView) this.rootView.findViewById(R.id.country);
        this.roamingText = (TextView) this.rootView.findViewById(R.id.roaming);
        this.serviceStateText = (TextView) this.rootView.findViewById(R.id.service_state);
        // The manager must be set before onResume reads operator, country, phone type and roaming
        // from it.
        this.telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_SERVICE_STATE subscribes to service-state changes only. The listener writes to
        // serviceStateText, which is looked up just above; onDestroyView unsubscribes it when the
        // view goes.
        this.serviceStateListener = new ServiceStateListener();
        this.telephonyManager.listen(this.serviceStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);
        return this.rootView;
    }
}
