/*
 * Declares i_2 as an internal abstract subtype of h0 with no members of its own.
 */
package g.q

import p.a.h0

internal abstract class i_2 : h0
