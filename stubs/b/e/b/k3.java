// Stand-in for the camera library's zoom state (b.e.b.k3): b() the zoom ratio, c() the linear zoom (0..1).
package b.e.b;

public class k3 {
    final float ratio;
    final float linear;

    k3(float ratio, float linear) {
        this.ratio = ratio;
        this.linear = linear;
    }

    public float b() {
        return ratio;
    }

    public float c() {
        return linear;
    }
}
