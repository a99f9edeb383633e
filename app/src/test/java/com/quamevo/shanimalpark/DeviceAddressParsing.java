package com.quamevo.shanimalpark;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Address parsing as on a device: only a literal is numeric. Robolectric's own resolves host names, so the OSS
 * SDK would take the endpoint's host name for an IP address (and send a null Host header). Every run of the app
 * (the start and all tests) has it, through robolectric.properties.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class DeviceAddressParsing {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        try {
            return address.matches("[\\d.]+|.*:.*") ? InetAddress.getByName(address) : null;
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
