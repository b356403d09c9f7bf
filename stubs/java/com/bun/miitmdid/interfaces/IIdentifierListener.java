// Stand-in for the MSA OAID SDK: receives the identifiers when they are ready.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
