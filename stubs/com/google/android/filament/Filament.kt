// Stand-in for Filament's core classes (com.google.android.filament, filament-android: a native renderer served
// only from Google's Maven): Fence, Engine, LightManager, Scene, View, Renderer, IndirectLight and Skybox as plain
// holders of what the NFT 3-D viewer sets and reads. Nothing is rendered.
package com.google.android.filament

class Fence private constructor() {
    enum class Mode { FLUSH, DONT_FLUSH }

    enum class FenceStatus { ERROR, CONDITION_SATISFIED, TIMEOUT_EXPIRED }

    /** No GPU work is ever queued here, so a fence has always signalled. */
    fun wait(mode: Mode, timeoutNanoSeconds: Long): FenceStatus = FenceStatus.CONDITION_SATISFIED
}

class Engine {
    val lightManager = LightManager()

    fun destroyFence(fence: Fence) {}
}

class LightManager

class Scene {
    var indirectLight: IndirectLight? = null
    var skybox: Skybox? = null
}

class View

class Renderer

class IndirectLight {
    var intensity: Float = 30_000f
}

class Skybox
