// Thin name over ZXing core's com.google.zxing.client.result.ResultParser (the app names ZXing's
// classes in this form): d() parses a decoded barcode.
package com.a.b.b.a;

import com.a.b.m;
import com.google.zxing.client.result.ResultParser;

public final class u {

    private u() {
    }

    public static q d(m raw) {
        return new q(ResultParser.parseResult(raw.getResult()));
    }
}
