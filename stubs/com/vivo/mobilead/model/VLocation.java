// Stand-in for the vivo ad SDK com.vivo.mobilead (not served; ad services are not rebuilt): a location the app may hand to the SDK.
package com.vivo.mobilead.model;

public class VLocation {
}
