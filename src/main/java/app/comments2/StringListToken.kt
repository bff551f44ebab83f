package app.comments2

import I6.a_2

/**
 * The class declaration fixes ArrayList<String> as the superclass type argument, so it can still
 * be read by reflection at runtime.
 */
class StringListToken : a_2<ArrayList<String>>()
