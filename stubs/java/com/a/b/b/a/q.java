// Thin name over ZXing core's com.google.zxing.client.result.ParsedResult (the app names ZXing's
// classes in this form): a() is its display text, b() its type.
package com.a.b.b.a;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

public final class q {

    private final ParsedResult result;

    public q(ParsedResult result) {
        this.result = result;
    }

    public String a() {
        return result.getDisplayResult();
    }

    public ParsedResultType b() {
        return result.getType();
    }
}
