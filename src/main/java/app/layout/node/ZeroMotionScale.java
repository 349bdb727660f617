/*
 * Singleton MotionScale whose getScale returns 0.0. fold, get, minusKey and plus each pass this
 * instance to MotionScale.Defaults, so it takes part in coroutine contexts like any other context
 * element.
 */
package app.layout.node;

import app.motion.MotionScale;

import app.coroutines.CoroutineContext;

import app.functions.Function2;

final class ZeroMotionScale implements MotionScale {

    public static final ZeroMotionScale INSTANCE = new ZeroMotionScale();

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private ZeroMotionScale() {
    }

    @Override
    public float getScale() {
        return 0.0F;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return MotionScale.Defaults.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return MotionScale.Defaults.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return MotionScale.Defaults.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return MotionScale.Defaults.plus(this, context);
    }
}
