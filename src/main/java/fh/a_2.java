/*
 * Holds five shared s_2 values that are built once in the static initializer. Four of them come
 * from eh.a_2 calls, each given a Callable that returns the constant of a nested holder class. The
 * fifth, d, comes from n_2.g(). a() and b() pass b and c through further eh.a_2 calls on every
 * invocation, while c() returns d unchanged.
 */
package fh;

import Gg.s_2;

import Yg.m_2;
import Yg.n_2;

import java.util.concurrent.Callable;

public abstract class a_2 {

    static final s_2 b;

    public static s_2 a() {
        return eh.a_2.r(b);
    }

    static final s_2 c;

    public static s_2 b() {
        return eh.a_2.t(c);
    }

    static final s_2 e;

    static final s_2 a;

    public static s_2 c() {
        return d;
    }

    static final s_2 d;

    static {
        a = eh.a_2.h(new h_2());
        b = eh.a_2.e(new b_2());
        c = eh.a_2.f(new c_2());
        d = n_2.g();
        e = eh.a_2.g(new f_2());
    }

    static final class c_2 implements Callable<s_2> {
        @Override
        public s_2 call() {
            return d_2.a;
        }
    }

    static final class b_2 implements Callable<s_2> {
        @Override
        public s_2 call() {
            return a_3.a;
        }
    }

    /**
     * Each nested holder class creates its Yg instance only when the class is first accessed,
     * which here happens inside the matching Callable's call().
     */
    abstract static class g_2 {

        static final s_2 a = new m_2();
    }

    abstract static class a_3 {

        static final s_2 a = new Yg.b_2();
    }

    static final class h_2 implements Callable<s_2> {
        @Override
        public s_2 call() {
            return g_2.a;
        }
    }

    abstract static class d_2 {

        static final s_2 a = new Yg.d_2();
    }

    static final class f_2 implements Callable<s_2> {
        @Override
        public s_2 call() {
            return e_2.a;
        }
    }

    abstract static class e_2 {

        static final s_2 a = new Yg.e_2();
    }
}
