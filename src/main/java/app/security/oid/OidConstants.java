/*
 * Defines a fixed tree of ASN.1 object identifiers as BouncyCastle ASN1ObjectIdentifier constants.
 * Most of them sit under one root in the private-enterprise arc, each built by branching from a
 * parent declared earlier. Interface fields are implicitly public, static and final and are
 * initialized in textual order, so each parent must appear above its children; a forward reference
 * by simple name does not compile. A few aliases point at existing entries, and one group uses
 * full dotted identifiers outside the 22554 arc.
 */
package app.security.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

// Object identifiers under the 1.3.6.1.4.1.22554 arc; field names follow the arc path below the root
public interface OidConstants {

    /**
     * Every branched identifier below derives from this one, so changing it moves all of them.
     */
    ASN1ObjectIdentifier oidRoot = new ASN1ObjectIdentifier("1.3.6.1.4.1.22554");

    /**
     * branch appends the given arcs to the parent's value, so oid1 is 1.3.6.1.4.1.22554.1.
     */
    ASN1ObjectIdentifier oid1 = oidRoot.branch("1");
    ASN1ObjectIdentifier oid11 = oid1.branch("1");
    /**
     * The argument may hold several dot-separated arcs: branch("2.1") adds two, giving
     * 1.3.6.1.4.1.22554.1.2.1, so no oid12 entry is needed between oid1 and oid121.
     */
    ASN1ObjectIdentifier oid121 = oid1.branch("2.1");
    ASN1ObjectIdentifier oid122 = oid1.branch("2.2");
    ASN1ObjectIdentifier oid123 = oid1.branch("2.3");
    ASN1ObjectIdentifier oid124 = oid1.branch("2.4");
    /**
     * oid111 branches from oid11, which is declared above, giving root + 1.1.1.
     */
    ASN1ObjectIdentifier oid111 = oid11.branch("1");
    ASN1ObjectIdentifier oid112 = oid11.branch("2");
    ASN1ObjectIdentifier oid1211 = oid121.branch("1");
    ASN1ObjectIdentifier oid1212 = oid121.branch("2");
    /**
     * Arcs of two digits run together in these names: oid11212 is root + 1.1.2.1.2, but oid11222
     * is root + 1.1.2.1.22 and oid11242 is root + 1.1.2.1.42, so read the branch argument, not the
     * name, for the exact path.
     */
    ASN1ObjectIdentifier oid11212 = oid112.branch("1.2");
    ASN1ObjectIdentifier oid11222 = oid112.branch("1.22");
    ASN1ObjectIdentifier oid11242 = oid112.branch("1.42");
    /**
     * The same three suffixes hang under oid1212, giving root + 1.2.1.2.1.2, 1.2.1.2.1.22 and
     * 1.2.1.2.1.42.
     */
    ASN1ObjectIdentifier oid121212 = oid1212.branch("1.2");
    ASN1ObjectIdentifier oid121222 = oid1212.branch("1.22");
    ASN1ObjectIdentifier oid121242 = oid1212.branch("1.42");

    /**
     * This is the second top-level arc below the root, root + 2, and the sub-arcs 2.1 through 2.8
     * are declared below it.
     */
    ASN1ObjectIdentifier oid2 = oidRoot.branch("2");
    ASN1ObjectIdentifier oid21 = oid2.branch("1");
    ASN1ObjectIdentifier oid211 = oid21.branch("1");
    ASN1ObjectIdentifier oid212 = oid21.branch("2");
    ASN1ObjectIdentifier oid213 = oid21.branch("3");

    /**
     * oid221 through oid228 each add one arc, from 1 to 8, under root + 2.2.
     */
    ASN1ObjectIdentifier oid22 = oid2.branch("2");
    ASN1ObjectIdentifier oid221 = oid22.branch("1");
    ASN1ObjectIdentifier oid222 = oid22.branch("2");
    ASN1ObjectIdentifier oid223 = oid22.branch("3");
    ASN1ObjectIdentifier oid224 = oid22.branch("4");
    ASN1ObjectIdentifier oid225 = oid22.branch("5");
    ASN1ObjectIdentifier oid226 = oid22.branch("6");
    ASN1ObjectIdentifier oid227 = oid22.branch("7");
    ASN1ObjectIdentifier oid228 = oid22.branch("8");

    ASN1ObjectIdentifier oid23 = oid2.branch("3");
    ASN1ObjectIdentifier oid231 = oid23.branch("1");
    ASN1ObjectIdentifier oid232 = oid23.branch("2");
    ASN1ObjectIdentifier oid233 = oid23.branch("3");
    ASN1ObjectIdentifier oid234 = oid23.branch("4");
    ASN1ObjectIdentifier oid235 = oid23.branch("5");
    ASN1ObjectIdentifier oid236 = oid23.branch("6");
    ASN1ObjectIdentifier oid237 = oid23.branch("7");
    ASN1ObjectIdentifier oid238 = oid23.branch("8");


    // aliases of identifiers declared above
    ASN1ObjectIdentifier oidAlias221 = oid221;
    /**
     * Like the line above, each alias is assigned the same object as its target rather than a new
     * identifier, so == and equals both hold between the pair.
     */
    ASN1ObjectIdentifier oidAlias222 = oid222;
    ASN1ObjectIdentifier oidAlias223 = oid223;
    ASN1ObjectIdentifier oidAlias224 = oid224;
    ASN1ObjectIdentifier oidAlias231 = oid231;
    ASN1ObjectIdentifier oidAlias232 = oid232;
    ASN1ObjectIdentifier oidAlias237 = oid237;
    ASN1ObjectIdentifier oidAlias238 = oid238;
    /**
     * The root + 2.4 subtree resumes after the aliases; its place among them does not matter
     * because it depends only on oid2.
     */
    ASN1ObjectIdentifier oid24 = oid2.branch("4");
    ASN1ObjectIdentifier oid241 = oid24.branch("1");
    ASN1ObjectIdentifier oid242 = oid24.branch("2");
    ASN1ObjectIdentifier oid243 = oid24.branch("3");
    ASN1ObjectIdentifier oid244 = oid24.branch("4");
    ASN1ObjectIdentifier oid245 = oid24.branch("5");
    /**
     * oid2411 is root + 2.4.11 and oid2412 is root + 2.4.12, single arcs 11 and 12 under oid24,
     * not 2.4.1.1.
     */
    ASN1ObjectIdentifier oid2411 = oid24.branch("11");
    ASN1ObjectIdentifier oid2412 = oid24.branch("12");

    ASN1ObjectIdentifier oid25 = oid2.branch("5");
    ASN1ObjectIdentifier oid251 = oid25.branch("1");
    ASN1ObjectIdentifier oid252 = oid25.branch("2");
    ASN1ObjectIdentifier oid253 = oid25.branch("3");
    ASN1ObjectIdentifier oid254 = oid25.branch("4");

    /**
     * root + 2.6 has two levels: oid261 carries twelve children numbered 1 to 12, and oid262
     * carries three.
     */
    ASN1ObjectIdentifier oid26 = oid2.branch("6");
    ASN1ObjectIdentifier oid261 = oid26.branch("1");
    ASN1ObjectIdentifier oid2611 = oid261.branch("1");
    ASN1ObjectIdentifier oid2612 = oid261.branch("2");
    ASN1ObjectIdentifier oid2613 = oid261.branch("3");
    ASN1ObjectIdentifier oid2614 = oid261.branch("4");
    ASN1ObjectIdentifier oid2615 = oid261.branch("5");
    ASN1ObjectIdentifier oid2616 = oid261.branch("6");
    ASN1ObjectIdentifier oid2617 = oid261.branch("7");
    ASN1ObjectIdentifier oid2618 = oid261.branch("8");
    ASN1ObjectIdentifier oid2619 = oid261.branch("9");
    /**
     * From here the last arc has two digits: oid26110 is root + 2.6.1.10.
     */
    ASN1ObjectIdentifier oid26110 = oid261.branch("10");
    ASN1ObjectIdentifier oid26111 = oid261.branch("11");
    ASN1ObjectIdentifier oid26112 = oid261.branch("12");
    ASN1ObjectIdentifier oid262 = oid26.branch("2");
    ASN1ObjectIdentifier oid2621 = oid262.branch("1");
    ASN1ObjectIdentifier oid2622 = oid262.branch("2");
    ASN1ObjectIdentifier oid2623 = oid262.branch("3");
    /**
     * oid27 and oid28 have no children in this interface.
     */
    ASN1ObjectIdentifier oid27 = oid2.branch("7");
    ASN1ObjectIdentifier oid28 = oid2.branch("8");

    /**
     * These are built from full dotted strings, not by branching, so they depend neither on
     * oidRoot nor on declaration order.
     */
    ASN1ObjectIdentifier oidVendor9999_3_1 = new ASN1ObjectIdentifier("1.3.9999.3.1");
    ASN1ObjectIdentifier oidVendor9999_3_4 = new ASN1ObjectIdentifier("1.3.9999.3.4");
    /**
     * The 1.3.6.1.4.1.2.267 entries share that prefix and differ in their last three arcs, which
     * the field name spells with underscores; for example oidVendor267_7_4_4 is
     * 1.3.6.1.4.1.2.267.7.4.4.
     */
    ASN1ObjectIdentifier oidVendor267_7_4_4 = new ASN1ObjectIdentifier("1.3.6.1.4.1.2.267.7.4.4");
    ASN1ObjectIdentifier oidVendor267_7_6_5 = new ASN1ObjectIdentifier("1.3.6.1.4.1.2.267.7.6.5");
    ASN1ObjectIdentifier oidVendor267_7_8_7 = new ASN1ObjectIdentifier("1.3.6.1.4.1.2.267.7.8.7");
    ASN1ObjectIdentifier oidVendor267_11_4_4 = new ASN1ObjectIdentifier("1.3.6.1.4.1.2.267.11.4.4");
    ASN1ObjectIdentifier oidVendor267_11_6_5 = new ASN1ObjectIdentifier("1.3.6.1.4.1.2.267.11.6.5");
    ASN1ObjectIdentifier oidVendor267_11_8_7 = new ASN1ObjectIdentifier("1.3.6.1.4.1.2.267.11.8.7");

    /**
     * The third and fourth root arcs carry few children: root + 3.1, and root + 4.1 and 4.2.
     */
    ASN1ObjectIdentifier oid3 = oidRoot.branch("3");
    ASN1ObjectIdentifier oid31 = oid3.branch("1");

    ASN1ObjectIdentifier oid4 = oidRoot.branch("4");
    ASN1ObjectIdentifier oid41 = oid4.branch("1");
    ASN1ObjectIdentifier oid42 = oid4.branch("2");

    /**
     * The root + 5 subtree is the largest, with sub-arcs 5.1 to 5.9 below it.
     */
    ASN1ObjectIdentifier oid5 = oidRoot.branch("5");
    ASN1ObjectIdentifier oid51 = oid5.branch("1");
    ASN1ObjectIdentifier oid511 = oid51.branch("1");
    ASN1ObjectIdentifier oid512 = oid51.branch("2");
    ASN1ObjectIdentifier oid513 = oid51.branch("3");
    ASN1ObjectIdentifier oid514 = oid51.branch("4");
    ASN1ObjectIdentifier oid515 = oid51.branch("5");
    ASN1ObjectIdentifier oid516 = oid51.branch("6");
    ASN1ObjectIdentifier oid517 = oid51.branch("7");
    ASN1ObjectIdentifier oid518 = oid51.branch("8");
    ASN1ObjectIdentifier oid519 = oid51.branch("9");
    /**
     * oid5110 is root + 5.1.10, the tenth child of oid51.
     */
    ASN1ObjectIdentifier oid5110 = oid51.branch("10");

    ASN1ObjectIdentifier oid52 = oid5.branch("2");
    ASN1ObjectIdentifier oid521 = oid52.branch("1");
    ASN1ObjectIdentifier oid522 = oid52.branch("2");
    ASN1ObjectIdentifier oid523 = oid52.branch("3");
    ASN1ObjectIdentifier oid524 = oid52.branch("4");
    ASN1ObjectIdentifier oid525 = oid52.branch("5");
    ASN1ObjectIdentifier oid526 = oid52.branch("6");
    /**
     * oid53 has nine children, root + 5.3.1 to 5.3.9.
     */
    ASN1ObjectIdentifier oid53 = oid5.branch("3");
    ASN1ObjectIdentifier oid531 = oid53.branch("1");
    ASN1ObjectIdentifier oid532 = oid53.branch("2");
    ASN1ObjectIdentifier oid533 = oid53.branch("3");
    ASN1ObjectIdentifier oid534 = oid53.branch("4");
    ASN1ObjectIdentifier oid535 = oid53.branch("5");
    ASN1ObjectIdentifier oid536 = oid53.branch("6");
    ASN1ObjectIdentifier oid537 = oid53.branch("7");
    ASN1ObjectIdentifier oid538 = oid53.branch("8");
    ASN1ObjectIdentifier oid539 = oid53.branch("9");

    ASN1ObjectIdentifier oid54 = oid5.branch("4");
    ASN1ObjectIdentifier oid541 = oid54.branch("1");
    ASN1ObjectIdentifier oid542 = oid54.branch("2");
    ASN1ObjectIdentifier oid543 = oid54.branch("3");
    ASN1ObjectIdentifier oid544 = oid54.branch("4");
    ASN1ObjectIdentifier oid545 = oid54.branch("5");
    ASN1ObjectIdentifier oid546 = oid54.branch("6");
    ASN1ObjectIdentifier oid547 = oid54.branch("7");
    ASN1ObjectIdentifier oid548 = oid54.branch("8");

    ASN1ObjectIdentifier oid55 = oid5.branch("5");
    ASN1ObjectIdentifier oid551 = oid55.branch("1");
    ASN1ObjectIdentifier oid552 = oid55.branch("2");
    ASN1ObjectIdentifier oid553 = oid55.branch("3");
    ASN1ObjectIdentifier oid554 = oid55.branch("4");

    ASN1ObjectIdentifier oid56 = oid5.branch("6");
    ASN1ObjectIdentifier oid561 = oid56.branch("1");
    ASN1ObjectIdentifier oid562 = oid56.branch("2");
    ASN1ObjectIdentifier oid563 = oid56.branch("3");
    ASN1ObjectIdentifier oid564 = oid56.branch("4");
    ASN1ObjectIdentifier oid565 = oid56.branch("5");
    ASN1ObjectIdentifier oid566 = oid56.branch("6");

    /**
     * oid57 adds a third level, with six children under each of oid571 and oid572; for example
     * oid5711 is root + 5.7.1.1.
     */
    ASN1ObjectIdentifier oid57 = oid5.branch("7");
    ASN1ObjectIdentifier oid571 = oid57.branch("1");
    ASN1ObjectIdentifier oid5711 = oid571.branch("1");
    ASN1ObjectIdentifier oid5712 = oid571.branch("2");
    ASN1ObjectIdentifier oid5713 = oid571.branch("3");
    ASN1ObjectIdentifier oid5714 = oid571.branch("4");
    ASN1ObjectIdentifier oid5715 = oid571.branch("5");
    ASN1ObjectIdentifier oid5716 = oid571.branch("6");

    ASN1ObjectIdentifier oid572 = oid57.branch("2");
    ASN1ObjectIdentifier oid5721 = oid572.branch("1");
    ASN1ObjectIdentifier oid5722 = oid572.branch("2");
    ASN1ObjectIdentifier oid5723 = oid572.branch("3");
    ASN1ObjectIdentifier oid5724 = oid572.branch("4");
    ASN1ObjectIdentifier oid5725 = oid572.branch("5");
    ASN1ObjectIdentifier oid5726 = oid572.branch("6");


    ASN1ObjectIdentifier oid58 = oid5.branch("8");
    ASN1ObjectIdentifier oid581 = oid58.branch("1");
    ASN1ObjectIdentifier oid582 = oid58.branch("2");
    ASN1ObjectIdentifier oid583 = oid58.branch("3");

    /**
     * oid59 ends the tree with three children, root + 5.9.1 to 5.9.3.
     */
    ASN1ObjectIdentifier oid59 = oid5.branch("9");
    ASN1ObjectIdentifier oid591 = oid59.branch("1");
    ASN1ObjectIdentifier oid592 = oid59.branch("2");
    ASN1ObjectIdentifier oid593 = oid59.branch("3");

}
