package app.image.loader

object NoOpRequestConfigurer : (e.w.f_2.a) -> Unit {

    /**
     * Passed when a caller needs no extra request settings; leaves the builder unchanged.
     */
    override fun invoke(builder: e.w.f_2.a) {
        //no-op
    }
}
