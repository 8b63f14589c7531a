package com.vn.velretra.sdk.ads
