package app.sysinfo;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-core entries of /sys/devices/system/cpu ("cpu0", "cpu1", ...), so that
 * NetworkInfoFragment can count the cores. Entries such as "cpufreq" or "cpuidle" are refused.
 */
public class CpuCoreFilter implements FileFilter {

    public CpuCoreFilter(NetworkInfoFragment fragment) {
    }

    @Override
    public boolean accept(File file) {
        return Pattern.matches("cpu[0-9]+", file.getName());
    }
}
