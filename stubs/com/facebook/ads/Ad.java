// Stand-in for Facebook's ad type: what a listener is told about.
package com.facebook.ads;

public interface Ad {
}
