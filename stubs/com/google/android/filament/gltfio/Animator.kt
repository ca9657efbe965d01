// Stand-in for com.google.android.filament.gltfio.Animator (filament gltfio, served only from Google's Maven):
// the loaded model's animations; the stand-in viewer plays none.
package com.google.android.filament.gltfio

class Animator(val animationCount: Int) {
    fun applyAnimation(animationIndex: Int, time: Float) {}

    fun updateBoneMatrices() {}
}
