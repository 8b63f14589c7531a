// Stand-in for the Hummer e-KYC SDK (proprietary, not in the tree); only the members the app uses.
package com.ap.drabelio.hummer.h5;

/** The SDK's handler of the EkycH5Handler actions; see DrabelioBaseH5Handler. */
public class DrabelioEkycH5Handler extends DrabelioBaseH5Handler {
}
