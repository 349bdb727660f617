package app.api2

class Base64Codec : app.lifecycle.flow.Base64Codec {

    /**
     * One codec, configured once, serves both encode and decode.
     */
    private val codec =
        th.a_2
            .d
            .u()
            .t(th.a_2.b_2.y)


    override fun encode(data: ByteArray): String {
        return codec.m(data)
    }

    override fun decode(encoded: CharSequence): ByteArray {
        return codec.h(encoded)
    }

}
