// Stand-in for the MSA OAID SDK: the device identifiers found.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
