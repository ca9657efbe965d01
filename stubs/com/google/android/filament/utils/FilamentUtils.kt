// Stand-in for filament-utils-android (com.google.android.filament.utils: Utils, ModelViewer, KTXLoader,
// AutomationEngine; served only from Google's Maven, native code): a plain viewer that takes the glTF model's
// buffer and the environment and draws nothing, so the NFT 3-D model screens run without a renderer.
package com.google.android.filament.utils

import android.view.MotionEvent
import android.view.SurfaceView
import com.google.android.filament.Engine
import com.google.android.filament.IndirectLight
import com.google.android.filament.LightManager
import com.google.android.filament.Renderer
import com.google.android.filament.Scene
import com.google.android.filament.Skybox
import com.google.android.filament.View
import com.google.android.filament.gltfio.Animator
import java.nio.Buffer

/** The real one loads the native libraries; there are none here. */
object Utils {
    fun init() {}
}

class ModelViewer(val surfaceView: SurfaceView) {
    val engine = Engine()
    val scene = Scene()
    val view = View()
    val renderer = Renderer()
    /** Entity of the sun light. */
    val light: Int = 0
    var animator: Animator? = null
        private set
    private var model: Buffer? = null

    /** Takes a glTF/GLB model; [callback] would resolve the resources a .gltf names by uri. */
    fun loadModelGltf(buffer: Buffer, callback: (String) -> Buffer?) {
        model = buffer
        animator = Animator(0)
    }

    fun transformToUnitCube() {}

    fun clearRootTransform() {}

    fun render(frameTimeNanos: Long) {}

    fun onTouchEvent(event: MotionEvent) {}
}

object KTXLoader {
    fun createIndirectLight(engine: Engine, buffer: Buffer): IndirectLight = IndirectLight()

    fun createSkybox(engine: Engine, buffer: Buffer): Skybox = Skybox()
}

class AutomationEngine {
    val viewerOptions = ViewerOptions()

    class ViewerOptions {
        var autoScaleEnabled = true
    }

    class ViewerContent {
        var view: View? = null
        var sunlight: Int = 0
        var lightManager: LightManager? = null
        var scene: Scene? = null
        var renderer: Renderer? = null
        var indirectLight: IndirectLight? = null
    }
}
