#!/usr/bin/env python3
"""Developer tool (not run by the build): keeps src/main/res in step with the built Java sources.

  python3 tools/res-gen.py [--public-only] [--sources LISTFILE]

1. Every resource that a built source names (R.type.name, or a numeric 0x7f.. id that the decompiler
   inlined) and that no res file defines yet gets its plainest working form: a value, a placeholder
   drawable (one solid shape, colour taken from the name), a layout holding the views that the
   owning class binds or looks up, an anim, an attr.  Existing files are never changed.
2. res/values/public.xml is rewritten: every entry of the decompiled R$*.java tables that app or
   library res defines keeps its value (anim can't: aapt v1 wants attr at type 0x01), and every
   numeric id in the code that the tables lack is pinned under the name given in
   tools/numeric-ids.txt (written here on first sight).
The built sources are src/main/java minus the pom's excludes (read from pom.xml)."""
import fnmatch, glob, os, re, struct, sys, zlib, hashlib, collections

B = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
J = os.path.join(B, 'src/main/java')
RES = os.path.join(B, 'src/main/res')
NUMFILE = os.path.join(B, 'tools/numeric-ids.txt')
TYPE_DIRS = {'layout', 'drawable', 'mipmap', 'anim', 'animator', 'raw', 'xml', 'font', 'menu', 'color'}


def built_sources():
    pom = open(os.path.join(B, 'pom.xml')).read()
    ex = re.search(r'<id>default-compile</id>.*?<excludes>(.*?)</excludes>', pom, re.S).group(1)
    pats = re.findall(r'<exclude>([^<]+)</exclude>', ex)
    out = []
    for r, _, fs in os.walk(J):
        for f in fs:
            if not f.endswith('.java'):
                continue
            rel = os.path.relpath(os.path.join(r, f), J)
            if any(match(rel, p) for p in pats):
                continue
            out.append(os.path.join(J, rel))
    return out


def match(rel, p):
    # ant-style: ** crosses folders, * doesn't
    rx = re.escape(p).replace(r'\*\*/', '(?:.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*')
    return re.fullmatch(rx, rel) is not None


def r_tables():
    by_val, by_name = {}, collections.defaultdict(dict)
    for f in glob.glob(os.path.join(J, 'com/beldario/app/R$*.java')):
        t = f.rsplit('$', 1)[1][:-5]
        for m in re.finditer(r'int (\w+) = (0x[0-9a-f]+);', open(f).read()):
            v = int(m.group(2), 16)
            by_val[v] = (t, m.group(1))
            by_name[t][m.group(1)] = v
    return by_val, by_name


def defined(res_dirs):
    """(type, name) pairs that the given res dirs define."""
    d = set()
    for rd in res_dirs:
        for sub in os.listdir(rd) if os.path.isdir(rd) else []:
            t = sub.split('-')[0]
            p = os.path.join(rd, sub)
            if t == 'values':
                for f in glob.glob(p + '/*.xml'):
                    s = open(f, encoding='utf-8', errors='replace').read()
                    for m in re.finditer(r'<(string-array|integer-array|array|string|color|dimen|style|attr|declare-styleable|integer|bool|item|plurals|drawable|fraction)\b([^>]*)>', s):
                        tag, attrs = m.group(1), m.group(2)
                        nm = re.search(r'\bname="([^"]+)"', attrs)
                        if not nm:
                            continue
                        n = nm.group(1)
                        if tag == 'item':
                            ty = re.search(r'\btype="([^"]+)"', attrs)
                            if not ty:
                                continue
                            tag = ty.group(1)
                        tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                        if tag == 'style':
                            n = n.replace('.', '_')
                        d.add((tag, n))
                        if tag == 'styleable':
                            pass
                    for m in re.finditer(r'@\+id/(\w+)', s):
                        d.add(('id', m.group(1)))
            elif t in TYPE_DIRS:
                for f in os.listdir(p):
                    d.add((t, f.split('.')[0]))
                    if f.endswith('.xml'):
                        s = open(os.path.join(p, f), encoding='utf-8', errors='replace').read()
                        for m in re.finditer(r'@\+id/(\w+)', s):
                            d.add(('id', m.group(1)))
    return d


def defined_value_ids(res_dirs, skip=None):
    out = set()
    for rd in res_dirs:
        for f in glob.glob(os.path.join(rd, 'values*/*.xml')):
            if skip and os.path.basename(f) == skip:
                continue
            for m in re.finditer(r'<item[^>]*type="id"[^>]*>', open(f, encoding='utf-8', errors='replace').read()):
                nm = re.search(r'name="([^"]+)"', m.group(0))
                if nm:
                    out.add(nm.group(1))
    return out


def lib_res_dirs():
    return sorted(glob.glob(os.path.join(B, 'target/aar-unpacked/*/res')))


def snake(name):
    return re.sub(r'(?<!^)(?=[A-Z])', '_', name).lower()


def color_of(name, salt=''):
    h = hashlib.md5((salt + name).encode()).digest()
    # mid-tone colours: readable under black or white text, told apart by the name
    return (64 + h[0] % 128, 64 + h[1] % 128, 64 + h[2] % 128)


def png(path, w, h, rgb, circle=False):
    rows = []
    for y in range(h):
        row = bytearray([0])
        for x in range(w):
            inside = True
            if circle:
                cx, cy, r = w / 2, h / 2, min(w, h) / 2
                inside = (x + .5 - cx) ** 2 + (y + .5 - cy) ** 2 <= r * r
            row += bytes(rgb + (255,)) if inside else b'\0\0\0\0'
        rows.append(bytes(row))
    raw = zlib.compress(b''.join(rows))

    def chunk(t, data):
        c = struct.pack('>I', len(data)) + t + data
        return c + struct.pack('>I', zlib.crc32(t + data) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) \
        + chunk(b'IDAT', raw) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)


def main():
    public_only = '--public-only' in sys.argv
    by_val, by_name = r_tables()
    srcs = built_sources()
    if '--sources' in sys.argv:
        srcs = [l.strip() for l in open(sys.argv[sys.argv.index('--sources') + 1]) if l.strip().startswith(J)]
    texts = {f: open(f, encoding='utf-8', errors='replace').read() for f in srcs}
    numeric = collections.OrderedDict()
    if os.path.exists(NUMFILE):
        for l in open(NUMFILE):
            if l.strip() and not l.startswith('#'):
                v, t, n = l.split()
                numeric[int(v, 16)] = (t, n)
    TYPE_OF = {0x03: 'array', 0x06: 'color', 0x07: 'dimen', 0x08: 'drawable', 0x09: 'id', 0x0c: 'layout',
               0x0d: 'mipmap', 0x10: 'string', 0x11: 'style'}
    refs = collections.defaultdict(set)       # type -> names
    owners = collections.defaultdict(set)     # (type,name) -> files
    for f, s in texts.items():
        for m in re.finditer(r'\bR\.(\w+)\.(\w+)', s):
            refs[m.group(1)].add(m.group(2))
            owners[(m.group(1), m.group(2))].add(f)
        for m in re.finditer(r'(?<![\w.])(21[0-9]{8})\b', s):
            v = int(m.group(1))
            if not 0x7f000000 <= v < 0x7f200000:
                continue
            if v in by_val:
                t, n = by_val[v]
            elif v in numeric:
                t, n = numeric[v]
            else:
                t = TYPE_OF.get((v >> 16) & 0xff)
                if t is None:
                    continue
                base = os.path.basename(f)[:-5]
                n = '%s_%s_%04x' % (t, snake(base.replace('_ViewBinding', '')), v & 0xffff)
                numeric[v] = (t, n)
            refs[t].add(n)
            owners[(t, n)].add(f)
    with open(NUMFILE, 'w') as o:
        o.write('# numeric resource ids that the decompiled code holds and the R$*.java tables lack: value type name\n')
        for v, (t, n) in sorted(numeric.items()):
            o.write('0x%08x %s %s\n' % (v, t, n))

    have = defined([RES])
    libs = defined(lib_res_dirs())
    if not public_only:
        generate(refs, owners, have | libs, texts, by_val, numeric)
        have = defined([RES])
    write_public(by_name, numeric, have, libs, refs.get('id', set()))


def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'")


def append_values(fname, entries):
    """entries: list of xml lines; appended before </resources> of res/values/<fname>."""
    if not entries:
        return
    p = os.path.join(RES, 'values', fname)
    if os.path.exists(p):
        s = open(p, encoding='utf-8').read()
        s = s.replace('</resources>', ''.join('    %s\n' % e for e in entries) + '</resources>')
    else:
        s = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join('    %s\n' % e for e in entries) + '</resources>\n'
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'w', encoding='utf-8').write(s)


def words(name):
    return re.sub(r'[_]+', ' ', re.sub(r'^(str|string|tv|txt|text|title)_', '', name)).strip().capitalize() or name


def generate(refs, owners, have, texts, by_val, numeric):
    def missing(t):
        return sorted(n for n in refs.get(t, ()) if (t, n) not in have)
    append_values('strings.xml', ['<string name="%s">%s</string>' % (n, esc(words(n))) for n in missing('string')])
    append_values('colors.xml', ['<color name="%s">#%02X%02X%02X</color>' % ((n,) + color_colour(n)) for n in missing('color')])
    append_values('dimens.xml', ['<dimen name="%s">%s</dimen>' % (n, dimen_of(n)) for n in missing('dimen')])
    append_values('integers.xml', ['<integer name="%s">1</integer>' % n for n in missing('integer')])
    append_values('bools.xml', ['<bool name="%s">false</bool>' % n for n in missing('bool')])
    append_values('arrays.xml', ['<string-array name="%s"><item>%s 1</item><item>%s 2</item><item>%s 3</item></string-array>'
                                 % (n, words(n), words(n), words(n)) for n in missing('array')])
    append_values('styles.xml', [style_of(n) for n in missing('style')])
    # styleables: R.styleable.X (int[]) and R.styleable.X_attr (index)
    sty = collections.defaultdict(list)
    for n in refs.get('styleable', ()):
        base = n.split('_', 1)[0]
        if ('styleable', base) in have:
            continue
        sty[base]
        if '_' in n:
            sty[base].append(n.split('_', 1)[1])
    lines = []
    for base, attrs in sorted(sty.items()):
        lines.append('<declare-styleable name="%s">%s</declare-styleable>' % (
            base, ''.join('<attr name="%s" format="%s"/>' % (a, attr_format(a)) for a in sorted(set(attrs)))))
    append_values('attrs.xml', lines)
    for n in missing('attr'):
        if ('attr', n) not in have:
            append_values('attrs.xml', ['<attr name="%s" format="reference"/>' % n])
    for n in missing('drawable'):
        drawable(n)
    for n in missing('mipmap'):
        png(os.path.join(RES, 'mipmap-xhdpi', n + '.png'), 48, 48, color_of(n), circle=True)
    for n in missing('anim'):
        p = os.path.join(RES, 'anim', n + '.xml')
        os.makedirs(os.path.dirname(p), exist_ok=True)
        open(p, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n'
                           '    android:duration="200" android:fromAlpha="%s" android:toAlpha="%s" />\n'
                           % (('1.0', '0.0') if re.search(r'out|exit|hide|dismiss', n) else ('0.0', '1.0')))
    for n in missing('raw'):
        p = os.path.join(RES, 'raw', n + '.wav')
        os.makedirs(os.path.dirname(p), exist_ok=True)
        rate, frames = 8000, 800   # 0.1 s of silence
        data = b'\x80' * frames
        open(p, 'wb').write(b'RIFF' + struct.pack('<I', 36 + len(data)) + b'WAVEfmt ' +
                            struct.pack('<IHHIIHH', 16, 1, 1, rate, rate, 1, 8) + b'data' + struct.pack('<I', len(data)) + data)
    for n in missing('layout'):
        layout(n, owners[('layout', n)], texts, by_val, numeric)


def color_colour(n):
    low = n.lower()
    if 'white' in low:
        return (255, 255, 255)
    if 'black' in low:
        return (0, 0, 0)
    if 'transparent' in low:
        return (0, 0, 0)
    m = re.search(r'(?:^|_)c?_?([0-9a-fA-F]{6})$', n)
    if m:
        h = m.group(1)
        return tuple(int(h[i:i + 2], 16) for i in (0, 2, 4))
    return color_of(n)


def dimen_of(n):
    m = re.search(r'(\d+)(?:_?(dp|sp|px))?$', n)
    if m and n.split('_')[0] in ('x', 'y', 'dp', 'sp') or (m and n[:1] in 'xy' and n[1:].isdigit()):
        return '%sdp' % m.group(1)
    if m:
        return '%s%s' % (m.group(1), m.group(2) or 'dp')
    return '16dp'


def attr_format(a):
    low = a.lower()
    if 'color' in low:
        return 'color'
    if any(k in low for k in ('size', 'width', 'radius', 'margin', 'padding', 'height')):
        return 'dimension'
    if any(k in low for k in ('length', 'count', 'mode', 'style', 'num', 'max')):
        return 'integer'
    if any(k in low for k in ('text', 'title', 'hint')):
        return 'string'
    if any(k in low for k in ('enable', 'show', 'is')):
        return 'boolean'
    return 'reference|string|integer|dimension|color'


def style_of(n):
    low = n.lower()
    if 'anim' in low or 'bottominandout' in low or low.startswith('style_'):
        return ('<style name="%s"><item name="android:windowEnterAnimation">@android:anim/fade_in</item>'
                '<item name="android:windowExitAnimation">@android:anim/fade_out</item></style>' % n)
    if 'dialog' in low or 'translucent' in low or 'transparent' in low:
        return ('<style name="%s" parent="Theme.AppCompat.Light.Dialog"><item name="windowNoTitle">true</item>'
                '<item name="android:windowBackground">@android:color/transparent</item></style>' % n)
    return '<style name="%s" />' % n


def drawable(n):
    low = n.lower()
    d = os.path.join(RES, 'drawable')
    os.makedirs(d, exist_ok=True)
    r, g, b = color_of(n)
    if re.match(r'(ic|icon|img|image|pic|logo|bg_img)_', low) or low.startswith(('ic', 'icon')):
        png(os.path.join(RES, 'drawable-xhdpi', n + '.png'), 48, 48, (r, g, b), circle=True)
        return
    shape = ('<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="rectangle">'
             '<solid android:color="#%02X%02X%02X"/><corners android:radius="4dp"/></shape>')
    if 'selector' in low or 'check' in low or 'select' in low or 'state' in low:
        r2, g2, b2 = color_of(n, 'on')
        body = ('<selector xmlns:android="http://schemas.android.com/apk/res/android">'
                '<item android:state_checked="true">%s</item><item android:state_selected="true">%s</item>'
                '<item android:state_pressed="true">%s</item><item>%s</item></selector>') % (
            (shape % (r2, g2, b2)).replace(' xmlns:android="http://schemas.android.com/apk/res/android"', ''),
            (shape % (r2, g2, b2)).replace(' xmlns:android="http://schemas.android.com/apk/res/android"', ''),
            (shape % (r2, g2, b2)).replace(' xmlns:android="http://schemas.android.com/apk/res/android"', ''),
            (shape % (r, g, b)).replace(' xmlns:android="http://schemas.android.com/apk/res/android"', ''))
    else:
        body = shape % (r, g, b)
    open(os.path.join(d, n + '.xml'), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n')


# ---- layouts ------------------------------------------------------------------------------------
VIEW_FQN = {
    'RecyclerView': 'androidx.recyclerview.widget.RecyclerView', 'ViewPager2': 'androidx.viewpager2.widget.ViewPager2',
    'ViewPager': 'androidx.viewpager.widget.ViewPager', 'TabLayout': 'com.google.android.material.tabs.TabLayout',
    'CardView': 'androidx.cardview.widget.CardView', 'ConstraintLayout': 'androidx.constraintlayout.widget.ConstraintLayout',
    'NestedScrollView': 'androidx.core.widget.NestedScrollView', 'DrawerLayout': 'androidx.drawerlayout.widget.DrawerLayout',
    'FlexboxLayout': 'com.google.android.flexbox.FlexboxLayout', 'RefreshLayout': 'com.scwang.smart.refresh.layout.SmartRefreshLayout',
    'SmartRefreshLayout': 'com.scwang.smart.refresh.layout.SmartRefreshLayout', 'SwitchCompat': 'androidx.appcompat.widget.SwitchCompat',
    'AppCompatTextView': 'androidx.appcompat.widget.AppCompatTextView', 'AppCompatImageView': 'androidx.appcompat.widget.AppCompatImageView',
    'LottieAnimationView': 'com.airbnb.lottie.LottieAnimationView', 'MapView': 'com.amap.api.maps.MapView',
    'AMapNaviView': 'com.amap.api.navi.AMapNaviView', 'CoordinatorLayout': 'androidx.coordinatorlayout.widget.CoordinatorLayout',
    'AppBarLayout': 'com.google.android.material.appbar.AppBarLayout', 'PhotoView': 'com.github.chrisbanes.photoview.PhotoView',
    'ClassicsHeader': 'com.scwang.smart.refresh.header.ClassicsHeader', 'ClassicsFooter': 'com.scwang.smart.refresh.footer.ClassicsFooter',
}
FRAMEWORK = {'View', 'TextView', 'ImageView', 'Button', 'EditText', 'LinearLayout', 'RelativeLayout', 'FrameLayout',
             'ScrollView', 'HorizontalScrollView', 'CheckBox', 'RadioButton', 'RadioGroup', 'ProgressBar', 'SeekBar',
             'ImageButton', 'ListView', 'GridView', 'WebView', 'Switch', 'Space', 'SurfaceView', 'TextureView',
             'VideoView', 'RatingBar', 'ExpandableListView', 'CheckedTextView', 'ToggleButton', 'Chronometer'}


def view_tag(t, imports):
    t = t.split('<')[0]
    if t in ('ViewGroup',):
        return 'FrameLayout'
    if t in FRAMEWORK:
        return t
    if t in VIEW_FQN:
        return VIEW_FQN[t]
    if '.' in t:
        return t
    fq = imports.get(t)
    if fq and not fq.startswith('android.widget.') and not fq.startswith('android.view.'):
        return fq
    if fq:
        return t
    return 'View'


def ids_of(f, texts):
    """(id, viewtype) the class binds or looks up, in source order; plus its ViewBinding chain."""
    s = texts.get(f) or open(f, encoding='utf-8', errors='replace').read()
    imports = {m.group(1).rsplit('.', 1)[1]: m.group(1) for m in re.finditer(r'^import ([\w.]+);', s, re.M)}
    pkg = re.search(r'^package ([\w.]+);', s, re.M)
    fields = {m.group(2): m.group(1) for m in re.finditer(r'^\s+(?:public |protected |private )?(?:final )?([A-Z]\w*(?:<[^>]*>)?) (\w+);', s, re.M)}
    out = []
    vb = f[:-5] + '_ViewBinding.java'
    chain = []
    while os.path.exists(vb):
        chain.append(vb)
        vs = open(vb, encoding='utf-8', errors='replace').read()
        m = re.search(r'extends (\w+)_ViewBinding', vs)
        if not m:
            break
        sup = re.search(r'^import ([\w.]+)\.%s_ViewBinding;' % m.group(1), vs, re.M)
        base_dir = os.path.join(J, sup.group(1).replace('.', '/')) if sup else os.path.dirname(vb)
        vb = os.path.join(base_dir, m.group(1) + '_ViewBinding.java')
    for c in chain:
        vs = open(c, encoding='utf-8', errors='replace').read()
        vimports = {m.group(1).rsplit('.', 1)[1]: m.group(1) for m in re.finditer(r'^import ([\w.]+);', vs, re.M)}
        vimports.update(imports)
        for m in re.finditer(r'find(Required|Optional)View(?:AsType)?\(\s*\w+,\s*(R\.id\.(\w+)|(\d+)),\s*"field \'(\w+)\'[^"]*"(?:,\s*([\w.]+)\.class)?', vs):
            idn = m.group(3) or ('#' + m.group(4))
            t = m.group(6) or fields.get(m.group(5), 'View')
            out.append((idn, view_tag(t, vimports)))
        for m in re.finditer(r'castView\(\w+,\s*(R\.id\.(\w+)|(\d+)),\s*"[^"]*",\s*([\w.]+)\.class', vs):
            idn = m.group(2) or ('#' + m.group(3))
            out = [(i, view_tag(m.group(4), vimports) if i == idn else t) for i, t in out]
            if idn not in [i for i, _ in out]:
                out.append((idn, view_tag(m.group(4), vimports)))
    return out, imports


def lookups(s, imports):
    """ids looked up in code, with the position of each use and a view type."""
    res = []
    for m in re.finditer(r'(?:\((\w+)\)\s*)?(?:\w+\.)*(findViewById|getView|getTextView|getImageView|getButton|setText|setVisibility2?|setImageResource|setOnClickListener|getEditText)\(\s*(R\.id\.(\w+)|(\d{10}))', s):
        idn = m.group(4) or ('#' + m.group(5))
        cast, fn = m.group(1), m.group(2)
        t = cast or {'getTextView': 'TextView', 'setText': 'TextView', 'getImageView': 'ImageView', 'setImageResource': 'ImageView',
                     'getButton': 'Button', 'getEditText': 'EditText'}.get(fn, '')
        if not t:
            line_start = s.rfind('\n', 0, m.start()) + 1
            decl = re.match(r'\s*(?:final )?([A-Z]\w*) \w+ = ', s[line_start:m.start() + 1])
            t = decl.group(1) if decl else 'View'
        res.append((m.start(), idn, view_tag(t, imports)))
    return res


def layout(n, files, texts, by_val, numeric):
    idsets = []
    for f in sorted(files):
        s = texts.get(f, '')
        bound, imports = ids_of(f, texts)
        refs = [m.start() for m in re.finditer(r'R\.layout\.%s\b' % n, s)]
        vals = [v for v, (t, nm) in numeric.items() if t == 'layout' and nm == n]
        for v in vals:
            refs += [m.start() for m in re.finditer(r'\b%d\b' % v, s)]
        all_layout_pos = sorted([m.start() for m in re.finditer(r'R\.layout\.\w+', s)] +
                                [m.start() for m in re.finditer(r'\b21[0-9]{8}\b', s)
                                 if ((int(m.group(0)) >> 16) & 0xff) == 0x0c])
        main = re.search(r'(getLayoutId|getContentViewId|setContentView|getItemLayoutId|layoutId)\w*\([^)]*\)\s*\{?[^}]{0,120}?(R\.layout\.%s\b|%s)' %
                         (n, '|'.join(str(v) for v in vals) or 'NOPE'), s, re.S)
        ids = []
        if main or len(set(re.findall(r'R\.layout\.\w+', s))) + len(vals) <= 1:
            ids += bound
        for pos, idn, t in lookups(s, imports):
            prev = [p for p in all_layout_pos if p <= pos]
            owner_pos = prev[-1] if prev else (all_layout_pos[0] if all_layout_pos else None)
            if owner_pos in refs or (owner_pos is None):
                ids.append((idn, t))
        idsets += ids
    seen, views = set(), []
    for idn, t in idsets:
        if idn.startswith('#'):
            v = int(idn[1:])
            if v not in by_val:
                continue
            idn = by_val[v][1]
        if idn in seen:
            continue
        seen.add(idn)
        views.append((idn, t))
    p = os.path.join(RES, 'layout', n + '.xml')
    os.makedirs(os.path.dirname(p), exist_ok=True)
    body = []
    for idn, t in views:
        extra = ''
        h = 'wrap_content'
        if t.split('.')[-1] in ('RecyclerView', 'ViewPager2', 'ViewPager', 'MapView', 'AMapNaviView', 'SmartRefreshLayout',
                                'WebView', 'ListView', 'FrameLayout', 'ScrollView', 'NestedScrollView'):
            h = '0dp'
            extra = ' android:layout_weight="1"'
        if t in ('TextView', 'Button', 'CheckBox', 'RadioButton') or t.endswith('TextView'):
            extra += ' android:text="%s"' % esc(words(re.sub(r'^(tv|btn|bt|cb|rb|txt)_', '', idn)))
        if t == 'ImageView' or t.endswith('ImageView'):
            extra += ' android:minWidth="24dp" android:minHeight="24dp"'
        body.append('    <%s android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="%s"%s />' % (t, idn, h, extra))
    open(p, 'w', encoding='utf-8').write(
        '<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
        '    xmlns:app="http://schemas.android.com/apk/res-auto"\n'
        '    android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">\n'
        + '\n'.join(body) + ('\n' if body else '') + '</LinearLayout>\n')


def write_public(by_name, numeric, have, libs, id_refs=()):
    lines = []
    for t in sorted(by_name):
        if t == 'anim':
            continue
        for n, v in sorted(by_name[t].items(), key=lambda x: x[1]):
            if t == 'id' or (t, n) in have or (t, n) in libs:
                lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, n, v))
    for v, (t, n) in sorted(numeric.items()):
        if (t, n) in have or (t, n) in libs or t == 'id':
            lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, n, v))
    # ids named only in the tables: declared once here (the layouts' @+id may name them again)
    in_values = defined_value_ids([RES], skip='ids.xml') | defined_value_ids(lib_res_dirs())
    ids = sorted(n for n in by_name.get('id', {}) if n not in in_values)
    ids += sorted(n for v, (t, n) in numeric.items() if t == 'id' and n not in in_values)
    # ids that the code names (annotations, switch cases) and that no layout or table defines
    in_layouts = set(n for t, n in defined([RES]) if t == 'id') - defined_value_ids([RES])
    ids += sorted(set(n for n in id_refs if n not in in_layouts and ('id', n) not in libs
                      and n not in in_values and n not in by_name.get('id', {})))
    open(os.path.join(RES, 'values', 'ids.xml'), 'w').write(
        '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join('    <item type="id" name="%s" />\n' % n for n in ids) + '</resources>\n')
    p = os.path.join(RES, 'values', 'public.xml')
    open(p, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/res-gen.py: the values of the decompiled '
                       'R$*.java tables (and the numeric ids in tools/numeric-ids.txt) for every entry the build defines. -->\n'
                       '<resources>\n' + '\n'.join(lines) + '\n</resources>\n')


if __name__ == '__main__':
    main()
