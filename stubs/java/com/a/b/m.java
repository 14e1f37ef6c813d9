// Thin name over ZXing core's com.google.zxing.Result (the app names ZXing's classes in this form):
// a decoded barcode.
package com.a.b;

import com.google.zxing.Result;

public final class m {

    private final Result result;

    public m(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public String getText() {
        return result.getText();
    }
}
