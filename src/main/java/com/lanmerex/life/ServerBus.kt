package com.lanmerex.life

/**
 * A named registry of long-lived services (repositories, providers), one object per name.
 */
class ServerBus private constructor() {

    /** What is deployed under a name; quote() hands out the object. */
    class Deployed(private val obj: Any?) {
        fun quote(): Any? = obj
    }

    private val deployed = HashMap<String, Deployed>()

    /** Deploys obj under name; an object already there stays unless replace is true. */
    @Synchronized
    fun deploy(name: String, obj: Any?, replace: Boolean = false) {
        if (replace || !deployed.containsKey(name)) {
            deployed[name] = Deployed(obj)
        }
    }

    @Synchronized
    fun dismantle(name: String) {
        deployed.remove(name)
    }

    @Synchronized
    fun find(name: String): Deployed? = deployed[name]

    companion object {
        private val instance = ServerBus()

        @JvmStatic
        fun getInstance(): ServerBus = instance
    }
}
