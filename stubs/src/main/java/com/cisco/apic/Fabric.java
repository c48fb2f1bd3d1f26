// Stand-in for the APIC (in-memory fabric): the management information tree served at one address, loaded from a
// seed in the APIC's JSON form, with the query evaluation and the posts that ApicHandle sends it.
package com.cisco.apic;

import com.cisco.apic.mo.moCount;
import com.cisco.apic.util.ApicMoOperationException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;

final class Fabric {
    private static final Map<String, Fabric> FABRICS = new HashMap<>();
    private static final List<String> SEVERITIES = Arrays.asList("critical", "major", "minor", "warning");
    private final Map<String, ManagedObject> _byDn = new LinkedHashMap<>();

    /** The fabric served at host:port (loaded from its seed on first use), or null when that address is not served. */
    static synchronized Fabric at(String host, int port) throws IOException {
        String address = host.toLowerCase() + ":" + port;
        for (String entry : System.getProperty("apic.fabrics", "apic1.example:443=stubs/apic-seed.json").split(",")) {
            String[] kv = entry.split("=", 2);
            if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(address)) {
                Fabric fabric = FABRICS.get(address);
                if (fabric == null) {
                    fabric = new Fabric(kv[1].trim());
                    FABRICS.put(address, fabric);
                }
                return fabric;
            }
        }
        return null;
    }

    private Fabric(String seed) throws IOException {
        for (JsonNode item : new ObjectMapper().readTree(new File(seed)).path("imdata")) {
            load(item, null);
        }
    }

    private ManagedObject load(JsonNode item, String parentDn) {
        Map.Entry<String, JsonNode> e = item.fields().next();
        ManagedObject mo = new ManagedObject(e.getKey());
        e.getValue().path("attributes").fields().forEachRemaining(a -> mo.setAttribute(a.getKey(), a.getValue().asText()));
        if (mo.getDn() == null) {
            mo.setAttribute("dn", parentDn + "/" + mo.getAttribute("rn"));
        }
        _byDn.put(mo.getDn(), mo);
        for (JsonNode child : e.getValue().path("children")) {
            mo.getChildren().add(load(child, mo.getDn()));
        }
        return mo;
    }

    /** The dn without its last rn; a "/" inside [...] belongs to the rn. */
    private static String parentDn(String dn) {
        int depth = 0;
        for (int i = dn.length() - 1; i >= 0; i--) {
            char c = dn.charAt(i);
            if (c == ']') depth++;
            else if (c == '[') depth--;
            else if (c == '/' && depth == 0) return dn.substring(0, i);
        }
        return null;
    }

    synchronized void post(ManagedObject mo, String parentDn) throws ApicMoOperationException {
        String dn = mo.getDn() != null ? mo.getDn() : parentDn != null && mo.getAttribute("rn") != null ? parentDn + "/" + mo.getAttribute("rn") : null;
        if (dn == null) {
            throw new ApicMoOperationException("Posted " + mo.getClassName() + " has neither dn nor rn");
        }
        ManagedObject node = _byDn.get(dn);
        if ("deleted".equals(mo.getAttribute("status"))) {
            if (node != null) {
                ManagedObject parent = _byDn.get(parentDn(dn));
                if (parent != null) parent.getChildren().remove(node);
                List<ManagedObject> subtree = new ArrayList<>();
                collect(node, subtree);
                subtree.forEach(m -> _byDn.remove(m.getDn()));
            }
            return;
        }
        if (node == null) {
            ManagedObject parent = parentDn(dn) == null ? null : _byDn.get(parentDn(dn));
            if (parent == null) {
                throw new ApicMoOperationException("Cannot create " + dn + ": its parent does not exist");
            }
            node = new ManagedObject(mo.getClassName());
            parent.getChildren().add(node);
            _byDn.put(dn, node);
        }
        node.getAttributes().putAll(mo.getAttributes());
        node.getAttributes().remove("status");
        node.setAttribute("dn", dn);
        for (ManagedObject child : mo.getChildren()) {
            post(child, dn);
        }
    }

    synchronized List<ManagedObject> query(List<ManagedObject> inMos, String className, Map params, String queryTargetFilter,
            String queryTarget, String targetSubtreeClasses, String rspSubtree, String rspSubtreeClass, String rspSubtreeInclude)
            throws ApicMoOperationException {
        List<ManagedObject> scope = new ArrayList<>();
        if (inMos != null || params != null && params.get("dn") != null) {
            for (Object dn : inMos != null ? inMos.stream().map(ManagedObject::getDn).toArray() : new Object[] {params.get("dn")}) {
                if (_byDn.containsKey(dn)) scope.add(_byDn.get(dn));
            }
        } else {
            _byDn.values().stream().filter(m -> m.getClassName().equals(className)).forEach(scope::add);
        }
        Set<ManagedObject> targetSet = new LinkedHashSet<>();
        for (ManagedObject m : scope) {
            if (queryTarget == null || queryTarget.equals("self")) targetSet.add(m);
            else if (queryTarget.equals("children")) targetSet.addAll(m.getChildren());
            else if (queryTarget.equals("subtree")) collect(m, targetSet);
            else throw new ApicMoOperationException("Invalid query-target: " + queryTarget);
        }
        List<ManagedObject> targets = new ArrayList<>(targetSet);
        Set<String> targetClasses = split(targetSubtreeClasses);
        if (targetClasses != null && queryTarget != null && !queryTarget.equals("self")) {
            targets.removeIf(m -> !targetClasses.contains(m.getClassName()));
        }
        if (queryTargetFilter != null) {
            Predicate<ManagedObject> filter;
            try {
                FilterParser parser = new FilterParser(queryTargetFilter);
                filter = parser.parse();
                parser.end();
            } catch (RuntimeException e) {
                throw new ApicMoOperationException("Invalid query-target-filter " + queryTargetFilter + ": " + e.getMessage());
            }
            targets.removeIf(filter.negate());
        }

        String[] parts = rspSubtreeInclude == null ? new String[] {""} : rspSubtreeInclude.split("&");
        // Only count, health, fault-count and faults take effect in this stub; other
        // rsp-subtree-include values the APIC accepts, such as required, no-scoped or relations,
        // are ignored without error.
        Set<String> include = split(parts[0]);
        if (include != null && include.contains("count")) {
            return new ArrayList<>(List.of(new moCount(targets.size())));
        }
        int page = 0;
        int pageSize = -1;
        for (int i = 1; i < parts.length; i++) {
            String[] kv = parts[i].split("=", 2);
            if (kv[0].equals("order-by")) {
                String[] order = kv[1].split("\\|");
                String prop = order[0].substring(order[0].indexOf('.') + 1);
                Comparator<ManagedObject> byProp = Comparator.comparing(m -> String.valueOf(m.getAttribute(prop)));
                targets.sort(order.length > 1 && order[1].equals("desc") ? byProp.reversed() : byProp);
            } else if (kv[0].equals("page")) {
                page = Integer.parseInt(kv[1]);
            } else if (kv[0].equals("page-size")) {
                pageSize = Integer.parseInt(kv[1]);
            }
        }
        if (pageSize > 0) {
            targets = targets.subList(Math.min(targets.size(), page * pageSize), Math.min(targets.size(), (page + 1) * pageSize));
        }

        int depth = rspSubtree == null || rspSubtree.equals("no") ? 0 : rspSubtree.equals("children") ? 1 : rspSubtree.equals("full") ? Integer.MAX_VALUE : -1;
        if (depth < 0) {
            throw new ApicMoOperationException("Invalid rsp-subtree: " + rspSubtree);
        }
        Set<String> rspClasses = split(rspSubtreeClass);
        List<ManagedObject> result = new ArrayList<>();
        for (ManagedObject m : targets) {
            ManagedObject copy = copy(m, depth, rspClasses);
            if (include != null) {
                include(m, copy, include);
            }
            result.add(copy);
        }
        return result;
    }

    private static void include(ManagedObject m, ManagedObject copy, Set<String> include) {
        List<ManagedObject> subtree = new ArrayList<>();
        collect(m, subtree);
        subtree.remove(m);
        if (include.contains("health") && copy.getChildren().stream().noneMatch(c -> c.getClassName().equals("healthInst"))) {
            ManagedObject health = m.getChildren().stream().filter(c -> c.getClassName().equals("healthInst")).findFirst().orElse(null);
            if (health == null) {
                health = new ManagedObject("healthInst");
                health.setAttribute("dn", m.getDn() + "/health");
                health.setAttribute("cur", "100");
            }
            copy.getChildren().add(copy(health, 0, null));
        }
        if (include.contains("fault-count")) {
            int[] counts = new int[SEVERITIES.size() + 1];
            subtree.stream().filter(c -> c.getClassName().equals("faultInst"))
                    .forEach(f -> counts[SEVERITIES.indexOf(f.getAttribute("severity")) + 1]++);
            ManagedObject faultCounts = new ManagedObject("faultCounts");
            faultCounts.setAttribute("dn", m.getDn() + "/fltCnts");
            faultCounts.setAttribute("crit", String.valueOf(counts[1]));
            faultCounts.setAttribute("maj", String.valueOf(counts[2]));
            faultCounts.setAttribute("minor", String.valueOf(counts[3]));
            faultCounts.setAttribute("warn", String.valueOf(counts[4]));
            copy.getChildren().add(faultCounts);
        }
        if (include.contains("faults")) {
            for (ManagedObject f : subtree) {
                if (f.getClassName().equals("faultInst") && copy.getChildren().stream().noneMatch(c -> f.getDn().equals(c.getDn()))) {
                    copy.getChildren().add(copy(f, 0, null));
                }
            }
        }
    }

    /** A copy with depth levels of children; with classes, only children of those classes and the path to them. */
    private static ManagedObject copy(ManagedObject m, int depth, Set<String> classes) {
        ManagedObject copy = new ManagedObject(m.getClassName());
        copy.getAttributes().putAll(m.getAttributes());
        if (depth > 0) {
            for (ManagedObject child : m.getChildren()) {
                ManagedObject c = copy(child, depth - 1, classes);
                if (classes == null || classes.contains(child.getClassName()) || !c.getChildren().isEmpty()) {
                    copy.getChildren().add(c);
                }
            }
        }
        return copy;
    }

    private static void collect(ManagedObject m, java.util.Collection<ManagedObject> into) {
        into.add(m);
        m.getChildren().forEach(c -> collect(c, into));
    }

    private static Set<String> split(String list) {
        if (list == null || list.trim().isEmpty()) return null;
        Set<String> set = new LinkedHashSet<>();
        for (String s : list.split(",")) set.add(s.trim());
        return set;
    }

    /** eq(cls.prop,"v"), ne(...), wcard(...) with v a regex, and(f,...), or(f,...). */
    private static final class FilterParser {
        private final String _s;
        private int _i;

        FilterParser(String s) {
            _s = s;
        }

        /**
         * Only eq, ne, wcard, and and or are parsed in this stub; any other operator the APIC
         * accepts in a query-target-filter, such as gt, lt, bw, not or xor, throws here, so query
         * reports the filter as invalid.
         */
        Predicate<ManagedObject> parse() {
            String op = word();
            expect('(');
            Predicate<ManagedObject> p;
            if (op.equals("and") || op.equals("or")) {
                List<Predicate<ManagedObject>> terms = new ArrayList<>();
                do {
                    terms.add(parse());
                } while (accept(','));
                p = op.equals("and") ? m -> terms.stream().allMatch(t -> t.test(m)) : m -> terms.stream().anyMatch(t -> t.test(m));
            } else {
                String[] prop = word().split("\\.", 2);
                if (prop.length < 2) throw new IllegalArgumentException("expected class.property before " + _i);
                expect(',');
                String value = string();
                Predicate<String> test;
                if (op.equals("eq")) test = value::equals;
                else if (op.equals("ne")) test = v -> !value.equals(v);
                else if (op.equals("wcard")) test = Pattern.compile(value).asPredicate();
                else throw new IllegalArgumentException("unknown operator " + op);
                p = m -> m.getClassName().equals(prop[0]) && test.test(String.valueOf(m.getAttributes().getOrDefault(prop[1], "")));
            }
            expect(')');
            return p;
        }

        void end() {
            skip();
            if (_i < _s.length()) throw new IllegalArgumentException("unexpected text at " + _i);
        }

        private void skip() {
            while (_i < _s.length() && Character.isWhitespace(_s.charAt(_i))) _i++;
        }

        private boolean accept(char c) {
            skip();
            if (_i < _s.length() && _s.charAt(_i) == c) {
                _i++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!accept(c)) throw new IllegalArgumentException("expected " + c + " at " + _i);
        }

        private String word() {
            skip();
            int start = _i;
            while (_i < _s.length() && (Character.isLetterOrDigit(_s.charAt(_i)) || "._-".indexOf(_s.charAt(_i)) >= 0)) _i++;
            if (start == _i) throw new IllegalArgumentException("expected a name at " + _i);
            return _s.substring(start, _i);
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (_i < _s.length() && _s.charAt(_i) != '"') {
                char c = _s.charAt(_i++);
                sb.append(c == '\\' && _i < _s.length() ? _s.charAt(_i++) : c);
            }
            expect('"');
            return sb.toString();
        }
    }
}
