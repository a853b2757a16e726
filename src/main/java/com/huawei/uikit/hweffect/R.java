package com.huawei.uikit.hweffect;

public final class R {
    private R() {
    }

}
