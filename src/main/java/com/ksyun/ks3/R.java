package com.ksyun.ks3;

public final class R {
}
