#!/usr/bin/env python3
"""Compute the flat, locked dependency list of the app (direct + transitive, compile+runtime).

Input: a list of chosen artifacts, one `G:A:V[:type[:classifier]]` a line.
Metadata comes from Gradle module metadata (.module) where published, else from the POM.
Conflicts: highest version wins (Gradle-style), limited to versions the registry serves.
Every artifact file is downloaded into ~/.m2 with `mvn dependency:get`.

Outputs (beside this script): deps.txt, deps-report.txt, pom-deps.xml.
Usage: python3 closure.py [selected-list]   (default: selected.txt beside this script)
"""
import functools, io, json, os, re, subprocess, sys, threading, zipfile
import xml.etree.ElementTree as ET
from collections import defaultdict
from concurrent.futures import ThreadPoolExecutor

HERE = os.path.dirname(os.path.abspath(__file__))
SELECTED = (sys.argv[1] if len(sys.argv) > 1 else os.path.join(HERE, 'selected.txt')
            if os.path.exists(os.path.join(HERE, 'selected.txt')) else '/work/shared/notes/artifacts-selected.txt')
M2 = os.path.expanduser('~/.m2/repository')
KOTLIN = '2.2.21'  # compiler version: kotlin runtime artifacts are pinned to it
KOTLIN_PINNED = {'org.jetbrains.kotlin:' + a for a in (
    'kotlin-stdlib', 'kotlin-stdlib-jdk7', 'kotlin-stdlib-jdk8', 'kotlin-parcelize-runtime')}
POOL = ThreadPoolExecutor(6)
notes = defaultdict(set)  # report section -> lines


def skip(ga):
    """Artifacts that never go on the app's classpath."""
    g, a = ga.split(':')
    return (g.startswith('org.robolectric') or g == 'junit' or ga == 'com.google.android:android'
            or ga == 'org.jetbrains.kotlin:kotlin-stdlib-common' or 'lint' in g.split('.')
            or re.search(r'(^|-)(lint|compiler|processor|ksp)(-|$)', a) is not None)


# ---------------------------------------------------------------- versions
SPECIAL = {'dev': -1, 'rc': 1, 'snapshot': 2, 'final': 3, 'ga': 4, 'release': 5, 'sp': 6}


def vcmp(a, b):
    """Gradle's version order, simplified."""
    pa, pb = re.findall(r'\d+|[A-Za-z]+', a), re.findall(r'\d+|[A-Za-z]+', b)
    for x, y in zip(pa, pb):
        if x == y:
            continue
        if x.isdigit() and y.isdigit():
            if int(x) != int(y):
                return 1 if int(x) > int(y) else -1
            continue
        if x.isdigit() or y.isdigit():
            return 1 if x.isdigit() else -1
        kx, ky = (SPECIAL.get(x.lower(), 0), x), (SPECIAL.get(y.lower(), 0), y)
        return 1 if kx > ky else -1
    if len(pa) == len(pb):
        return 0
    extra = (pa if len(pa) > len(pb) else pb)[min(len(pa), len(pb))]
    sign = 1 if extra.isdigit() or SPECIAL.get(extra.lower(), 0) >= 3 else -1
    return sign if len(pa) > len(pb) else -sign


vkey = functools.cmp_to_key(vcmp)


def plain_version(v, who):
    """A range like [1.0,2.0) or [1.0] becomes its lower bound (noted)."""
    if v and v[0] in '[(':
        low = v.strip('[]()').split(',')[0].strip()
        notes['version ranges taken at their lower bound'].add(f'{who}: {v} -> {low}')
        return low
    return v


# ---------------------------------------------------------------- downloads
_locks = defaultdict(threading.Lock)


def path(g, a, v, ext, cls=None):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}{'-' + cls if cls else ''}.{ext}"


def fetch(g, a, v, ext, cls=None):
    """Path of the file in ~/.m2, downloading it first if needed; None if not served."""
    p = path(g, a, v, ext, cls)
    with _locks[p]:
        if not os.path.exists(p):
            coord = ':'.join([g, a, v, ext] + ([cls] if cls else []))
            subprocess.run(['mvn', '-q', '-B', 'dependency:get', '-Dtransitive=false',
                            '-Dartifact=' + coord], cwd='/tmp', capture_output=True)
    return p if os.path.exists(p) else None


# ---------------------------------------------------------------- metadata
class Meta:
    def __init__(self):
        self.deps = []         # (ga, version, excludes: frozenset of 'g:a' patterns)
        self.constraints = []  # (ga, version)
        self.type = None       # 'aar' / 'jar' / None (no file: BOM, aggregator)
        self.redirect = None   # (g, a, v): KMP root -> platform module, or POM relocation
        self.root = None       # (ga, v): the KMP root module this platform module belongs to


def version_of(ver):
    return ver.get('strictly') or ver.get('requires') or ver.get('prefers')


def from_module(m, who):
    meta = Meta()
    comp = m.get('component', {})
    if 'url' in comp:  # a platform module (-android, -jvm) points back to its KMP root
        meta.root = (f"{comp['group']}:{comp['module']}", comp['version'])

    def score(var):
        at = var.get('attributes', {})
        plat, env = at.get('org.jetbrains.kotlin.platform.type'), at.get('org.gradle.jvm.environment')
        cat = at.get('org.gradle.category', 'library')
        if cat not in ('library', 'platform') or plat not in (None, 'jvm', 'androidJvm') \
                or at.get('org.gradle.usage') not in ('java-runtime', 'java-api'):
            return None
        return ((cat == 'library') * 16 + (at.get('org.gradle.usage') == 'java-runtime') * 8
                + (plat == 'androidJvm') * 4 + (plat == 'jvm') * 2 + (env == 'android') * 2 - (env == 'standard-jvm'))

    scored = [(score(v), i, v) for i, v in enumerate(m.get('variants', [])) if score(v) is not None]
    if not scored:
        return meta
    var = max(scored, key=lambda t: (t[0], -t[1]))[2]
    if 'available-at' in var:
        at = var['available-at']
        meta.redirect = (at['group'], at['module'], at['version'])
        return meta
    files = [f['name'] for f in var.get('files', [])]
    is_lib = var.get('attributes', {}).get('org.gradle.category', 'library') == 'library'
    meta.type = files[0].rsplit('.', 1)[-1] if files and is_lib else None  # a platform (BOM) has no file
    cons = {f"{c['group']}:{c['module']}": version_of(c.get('version', {}))
            for c in var.get('dependencyConstraints', [])}
    for d in var.get('dependencies', []):  # platform dependencies (BOMs) add their constraints
        if d.get('attributes', {}).get('org.gradle.category') in ('platform', 'enforced-platform'):
            bom = meta_of(f"{d['group']}:{d['module']}", version_of(d.get('version', {})) or '')
            for ga, v in (bom.constraints if bom else []):
                cons.setdefault(ga, v)
    meta.constraints = [(ga, plain_version(v, who)) for ga, v in cons.items() if v]
    for d in var.get('dependencies', []):
        if d.get('attributes', {}).get('org.gradle.category') in ('platform', 'enforced-platform'):
            continue
        ga = f"{d['group']}:{d['module']}"
        v = version_of(d.get('version', {})) or cons.get(ga)
        if not v:
            notes['dependencies without a version (skipped)'].add(f'{who} -> {ga}')
            continue
        excl = frozenset(f"{e.get('group', '*')}:{e.get('module', '*')}" for e in d.get('excludes', []))
        meta.deps.append((ga, plain_version(v, who), excl))
    return meta


def xml(p):
    data = re.sub(rb'''\sxmlns=("[^"]*"|'[^']*')''', b'', open(p, 'rb').read(), count=1)
    return ET.fromstring(data)


@functools.lru_cache(maxsize=None)
def pom(g, a, v):
    """Minimal effective POM: {props, dm: {ga: (version, scope)}, deps, packaging, relocation}."""
    p = fetch(g, a, v, 'pom')
    if not p:
        return None
    r = xml(p)
    par = r.find('parent')
    base = pom(par.findtext('groupId').strip(), par.findtext('artifactId').strip(),
               par.findtext('version').strip()) if par is not None else None
    base = base or {'props': {}, 'dm': {}, 'deps': []}
    props = dict(base['props'])
    props.update({e.tag: (e.text or '').strip() for e in r.findall('properties/*')})
    for k, val in (('groupId', g), ('artifactId', a), ('version', v)):
        props['project.' + k] = props['pom.' + k] = props[k] = val
    if par is not None:
        props['project.parent.version'] = props['parent.version'] = par.findtext('version').strip()
        props['project.parent.groupId'] = par.findtext('groupId').strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m[1], m[0]), s)
        return s.strip()

    def field(e, tag, default=''):
        return sub(e.findtext(tag) or default)

    dm, own = dict(base['dm']), {}
    for d in r.findall('dependencyManagement/dependencies/dependency'):
        dg, da, dv, scope = field(d, 'groupId'), field(d, 'artifactId'), field(d, 'version'), field(d, 'scope')
        if scope == 'import':
            bom = pom(dg, da, dv)
            dm.update(bom['dm'] if bom else {})
        else:
            own[f'{dg}:{da}'] = (dv, scope)
    dm.update(own)
    deps = list(base['deps'])
    for d in r.findall('dependencies/dependency'):
        ga = f"{field(d, 'groupId')}:{field(d, 'artifactId')}"
        dv, dscope = dm.get(ga, ('', ''))
        deps.append({'ga': ga, 'v': field(d, 'version') or dv, 'scope': field(d, 'scope') or dscope or 'compile',
                     'type': field(d, 'type', 'jar'), 'optional': field(d, 'optional') == 'true',
                     'excl': frozenset(f"{field(e, 'groupId')}:{field(e, 'artifactId')}"
                                       for e in d.findall('exclusions/exclusion'))})
    rel = r.find('distributionManagement/relocation')
    return {'props': props, 'dm': dm, 'deps': deps, 'packaging': field(r, 'packaging', 'jar'),
            'relocation': rel is not None and (field(rel, 'groupId', g), field(rel, 'artifactId', a),
                                               field(rel, 'version', v))}


@functools.lru_cache(maxsize=None)
def meta_of(ga, v):
    """Metadata of ga at version v, or None if the registry does not serve it."""
    g, a = ga.split(':')
    if not v:
        return None
    p = fetch(g, a, v, 'pom')
    if not p:
        return None
    if b'published-with-gradle-metadata' in open(p, 'rb').read():
        mp = fetch(g, a, v, 'module')
        if mp:
            return from_module(json.load(open(mp)), f'{ga}:{v}')
    model, m = pom(g, a, v), Meta()
    if model['relocation'] and model['relocation'] != (g, a, v):
        m.redirect = model['relocation']
        return m
    m.type = {'pom': None, 'aar': 'aar'}.get(model['packaging'], 'jar')
    if m.type is None:  # a BOM: its dependencyManagement acts as constraints
        m.constraints = [(dga, dv) for dga, (dv, _) in model['dm'].items() if dv]
    for d in model['deps']:
        if d['scope'] in ('compile', 'runtime') and not d['optional'] and d['type'] in ('jar', 'aar', 'bundle'):
            if not d['v']:
                notes['dependencies without a version (skipped)'].add(f"{ga}:{v} -> {d['ga']}")
                continue
            m.deps.append((d['ga'], plain_version(d['v'], f'{ga}:{v}'), d['excl']))
    return m


# ---------------------------------------------------------------- resolution
def excluded(ga, excl):
    g, a = ga.split(':')
    return any(pg in ('*', g) and pa in ('*', a) for pg, pa in (e.split(':') for e in excl))


def choose(ga, versions):
    """Highest requested version that the registry serves (kotlin runtime pinned)."""
    cands = sorted(versions, key=vkey, reverse=True)
    if ga in KOTLIN_PINNED:
        if vcmp(cands[0], KOTLIN) > 0:
            notes['pinned to the compiler version below a requirement'].add(
                f'{ga}: {KOTLIN} kept, {cands[0]} asked by {", ".join(sorted(versions[cands[0]]))}')
        cands = [KOTLIN] + [c for c in cands if c != KOTLIN]
    for c in cands:
        if meta_of(ga, c) is not None:
            if c != cands[0]:
                notes['not served (kept the highest that is)'].add(f'{ga}:{cands[0]} -> {c}')
            return c
    notes['not served at all'].add(f'{ga} {cands}')
    return None


def walk(roots, sel):
    """One pass over the graph with the current choices; returns the requirements it found."""
    reqs = defaultdict(lambda: defaultdict(set))  # ga -> version -> requesters
    for ga, v in roots.items():
        reqs[ga][v].add('selected list')
    seen, frontier, cons, kmp, replaced = set(), [(ga, frozenset()) for ga in roots if not skip(ga)], [], {}, {}
    while frontier:
        frontier = [s for s in dict.fromkeys(frontier) if s not in seen]
        seen.update(frontier)
        ver = {ga: sel.get(ga) or max(reqs[ga], key=vkey) for ga, _ in frontier}
        metas = dict(zip(frontier, POOL.map(lambda s: meta_of(s[0], ver[s[0]]), frontier)))
        nxt = []
        for (ga, excl), m in metas.items():
            who = f'{ga}:{ver[ga]}'
            if m is None:
                continue
            if m.root and not skip(m.root[0]):  # a platform module pulls in its KMP root
                reqs[m.root[0]][m.root[1]].add(who + ' (platform module)')
                nxt.append((m.root[0], excl))
                rm = sel.get(m.root[0]) and meta_of(m.root[0], sel[m.root[0]])
                if rm and rm.redirect and f'{rm.redirect[0]}:{rm.redirect[1]}' != ga:
                    replaced[ga] = f'{rm.redirect[0]}:{rm.redirect[1]}'  # e.g. X-jvm when X resolves to X-android
                    continue
            edges = [(f'{m.redirect[0]}:{m.redirect[1]}', m.redirect[2], frozenset())] if m.redirect else m.deps
            if m.redirect:
                kmp[ga] = edges[0][0]
            for dga, dv, dexcl in edges:
                if skip(dga) or excluded(dga, excl):
                    continue
                reqs[dga][dv].add(who)
                nxt.append((dga, excl | dexcl))
            cons += [(cga, cv, who) for cga, cv in m.constraints]
        frontier = nxt
    reached = {ga for ga, _ in seen}
    for cga, cv, who in cons:  # constraints count only for modules in the graph
        if cga in reached and not skip(cga):
            reqs[cga][cv].add(who + ' (constraint)')
    return reqs, reached, kmp, replaced


def resolve(roots):
    sel = {}
    for _ in range(20):
        reqs, reached, kmp, replaced = walk(roots, sel)
        gas = sorted(reached)
        for sec in ('not served (kept the highest that is)', 'not served at all',
                    'pinned to the compiler version below a requirement'):
            notes.pop(sec, None)  # keep only the last pass's
        new = dict(zip(gas, POOL.map(lambda ga: choose(ga, reqs[ga]), gas)))
        if new == sel:
            return sel, reqs, kmp, replaced
        sel = new
    sys.exit('resolution did not converge')


# ---------------------------------------------------------------- files and checks
def classes(f, nested=True):
    """Class names inside a jar, or inside an aar's classes.jar and libs/*.jar."""
    names = set()
    with zipfile.ZipFile(f) as z:
        for n in z.namelist():
            if n.endswith('.class') and not n.startswith('META-INF/') and n != 'module-info.class':
                names.add(n)
            elif nested and (n == 'classes.jar' or n.startswith('libs/') and n.endswith('.jar')):
                names |= classes(io.BytesIO(z.read(n)), False)
    return names


def classes_of(f):
    try:
        return classes(f)
    except zipfile.BadZipFile:
        return set()


def main():
    roots, given = {}, {}
    for line in open(SELECTED):
        parts = line.split()[0].split(':') if line.strip() and not line.startswith('#') else []
        if parts:
            ga = ':'.join(parts[:2])
            roots[ga] = parts[2]
            given[ga] = (parts[3] if len(parts) > 3 else 'jar', parts[4] if len(parts) > 4 else None)
    sel, reqs, kmp, replaced = resolve(roots)
    dropped = {ga: f'KMP root, replaced by {t}' for ga, t in kmp.items()}
    dropped.update({ga: f'platform module replaced by {t} (its KMP root resolves there)' for ga, t in replaced.items()})
    dropped.update({ga: 'not served' for ga, v in sel.items() if v is None})

    def download(ga):
        g, a = ga.split(':')
        m, (gtype, cls) = meta_of(ga, sel[ga]), given.get(ga, (None, None))
        if m.type is None:
            return ga, None, None
        for ext in dict.fromkeys([m.type, gtype or m.type, 'aar', 'jar']):
            f = fetch(g, a, sel[ga], ext, cls)
            if f:
                return ga, ext, f
        return ga, '?', None
    final = {}
    for ga, ext, f in POOL.map(download, [ga for ga in sel if ga not in dropped]):
        if ext is None:
            dropped[ga] = 'no file (BOM / pom-only)'
        elif f is None:
            dropped[ga] = 'file not served'
        else:
            final[ga] = (ext, f)
            if ga in given and given[ga][0] != ext:
                notes['type differs from the selected list'].add(f'{ga}: {given[ga][0]} -> {ext}')
    cls = dict(zip(final, POOL.map(lambda ga: classes_of(final[ga][1]), final)))
    for ga in ('org.jetbrains.kotlin:kotlin-stdlib-jdk7', 'org.jetbrains.kotlin:kotlin-stdlib-jdk8'):
        if ga in final and not cls[ga]:
            dropped[ga] = 'empty shim (its classes are in kotlin-stdlib)'
            del final[ga], cls[ga]
    ktx, runtime = 'androidx.room:room-ktx', 'androidx.room:room-runtime-android'
    if ktx in final and runtime in final and vcmp(sel[ktx], '2.7.0') < 0 <= vcmp(sel[runtime], '2.7.0'):
        # room-runtime holds room-ktx's classes from 2.7; the older served room-ktx would shadow them.
        dropped[ktx] = 'older copy of classes that room-runtime holds from 2.7'
        del final[ktx], cls[ktx]

    def coord(ga):
        c = given.get(ga, (None, None))[1]
        return f'{ga}:{sel[ga]}:{final[ga][0]}' + (f':{c}' if c else '')
    lines = sorted(coord(ga) for ga in final)
    open(os.path.join(HERE, 'deps.txt'), 'w').write('\n'.join(lines) + '\n')

    xml_out = []
    for ga in sorted(final):
        g, a = ga.split(':')
        c = given.get(ga, (None, None))[1]
        xml_out.append('        <dependency>\n'
                       f'            <groupId>{g}</groupId>\n            <artifactId>{a}</artifactId>\n'
                       f'            <version>{sel[ga]}</version>\n'
                       + ('            <type>aar</type>\n' if final[ga][0] == 'aar' else '')
                       + (f'            <classifier>{c}</classifier>\n' if c else '')
                       + '            <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                         '</exclusion></exclusions>\n        </dependency>')
    open(os.path.join(HERE, 'pom-deps.xml'), 'w').write('\n'.join(xml_out) + '\n')
    report(roots, sel, reqs, kmp, final, dropped, cls, lines)


def report(roots, sel, reqs, kmp, final, dropped, cls, lines):
    def needers(ga, v=None, depth=0):
        """Who asked for ga (at v); a KMP root is replaced by whoever asked for the root."""
        out = set()
        for ver, ws in reqs[ga].items():
            for w in ws if v is None or ver == v else ():
                wga, wv = w.split(' ')[0].rsplit(':', 1) if ':' in w else (w, '')
                if w == 'selected list' or w.endswith('(platform module)'):
                    continue
                up = needers(wga, wv, depth + 1) if wga in kmp and depth < 3 else []
                out |= set(up) or {w}
        return sorted(out)

    def short(ws):
        ws = sorted(ws, key=lambda w: w.endswith('(constraint)'))  # direct dependencies first
        return ', '.join(ws[:6]) + (f', ... (+{len(ws) - 6})' if len(ws) > 6 else '')
    for ga, v in roots.items():
        if ga in final and sel[ga] != v:
            why = 'pinned to the compiler version' if ga in KOTLIN_PINNED else short(needers(ga, sel[ga]))
            notes['bumped (selected -> locked; needed by)'].add(f'{ga}: {v} -> {sel[ga]}  ({why})')
    for ga in final:
        if ga not in roots:
            notes['added transitives (needed by)'].add(f'{ga}:{sel[ga]}  <- {short(needers(ga))}')
    for ga, why in dropped.items():
        if ga in roots or not why.startswith('KMP root'):
            sec = 'left out, from the selected list' if ga in roots else 'left out, transitive'
            wanted = f'; wanted by {short(needers(ga))}' if ga not in roots else ''
            notes[sec].add(f'{ga}:{sel[ga] or max(reqs[ga], key=vkey)}: {why}{wanted}')
    for ga in roots:
        if skip(ga):
            notes['left out, from the selected list'].add(f'{ga}:{roots[ga]}: excluded by rule')
    owners = defaultdict(set)
    for ga, names in cls.items():
        for n in names:
            owners[n].add(ga)
    groups = defaultdict(list)
    for n, gas in owners.items():
        if len(gas) > 1:
            groups[frozenset(gas)].append(n)
    for gas, names in groups.items():
        notes['same classes in more than one artifact (noted, not resolved)'].add(
            f'{" + ".join(sorted(gas))}: {len(names)} classes, e.g. {min(names)[:-6].replace("/", ".")}')
    chosen = {f'{ga}:{v}' for ga, v in sel.items()}
    for sec in ('version ranges taken at their lower bound', 'dependencies without a version (skipped)'):
        notes[sec] = {n for n in notes[sec] if n.split(' ')[0].rstrip(':') in chosen}
    with open(os.path.join(HERE, 'deps-report.txt'), 'w') as out:
        out.write(f'{len(lines)} artifacts locked in deps.txt (from {len(roots)} selected).\n')
        for sec in sorted(s for s in notes if notes[s]):
            out.write(f'\n## {sec} ({len(notes[sec])})\n' + ''.join(f'{n}\n' for n in sorted(notes[sec])))
    print(f'{len(lines)} artifacts; see deps.txt, deps-report.txt, pom-deps.xml in {HERE}')


if __name__ == '__main__':
    main()
