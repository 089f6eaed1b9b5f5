#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

Unpacks the AARs that copy-dependencies put in target/aars (classes into target/classes, test-only
ones into target/test-classes), makes copies of their resources that Debian's aapt 1 can read,
packages them with src/main/res into target/resources.ap_, and writes the R classes: the app's R
for every package that reads it, and one R per library from its R.txt with the merged ids.
Last, test_config.properties tells Robolectric where the binary resources are.
"""
import glob, os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.branelor.app.main'
# Packages that read the app's R (imported or unqualified).
R_PACKAGES = ['app.main', 'app.auth.ui', 'survey.questions', 'com.branelor.rooms.onboarding']
GEN = os.path.join(T, 'generated-sources', 'r')


def unpack(aar_dir, classes_dir):
    libs = []
    for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
        out = os.path.join(T, 'aar', os.path.basename(aar)[:-4])
        libs.append(out)
        if os.path.isdir(out):
            continue
        zipfile.ZipFile(aar).extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_dir, [n for n in z.namelist()
                                              if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
    return libs


def read(path):
    with open(path, encoding='utf-8') as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def normalise(lib, dest):
    """The few rewrites aapt 1 needs on library resources."""
    res = os.path.join(lib, 'res')
    macros = {}
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', read(path)):
            macros[name] = value
    def expand(text):
        for _ in range(5):
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        return text
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) > 29:
            continue
        for name in os.listdir(os.path.join(res, d)):
            src = os.path.join(res, d, name)
            out = os.path.join(dest, d, name)
            if not name.endswith('.xml'):
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy(src, out)
                continue
            text = expand(read(src))
            if d.startswith('values'):
                text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                text = re.sub(r'(<attr)\s+format="[^"]*"(\s+name="android:[^"]+")', r'\1\2', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
            else:
                if 'android:lStar=' in text:
                    text = text.replace('android:lStar=', 'app:lStar=')
                    if 'xmlns:app=' not in text:
                        text = re.sub(r'(<[a-zA-Z-]+)', r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', text, 1)
                text = text.replace('"@id/', '"@+id/')
            write(out, text)


def app_resources(dest):
    res = os.path.join(ROOT, 'src', 'main', 'res')
    for d in os.listdir(res):
        target = 'xml' + d[len('navigation'):] if d.startswith('navigation') else d
        for name in os.listdir(os.path.join(res, d)):
            src, out = os.path.join(res, d, name), os.path.join(dest, target, name)
            if name.endswith('.xml'):
                write(out, read(src).replace('@navigation/', '@xml/').replace('type="navigation"', 'type="xml"'))
            else:
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy(src, out)


def pin_types(dirs, app):
    """aapt 1 aborts unless type id 1 is attr or empty. The code pins attr at 0x7f04, so every other
    type gets a pinned id too (one public entry each), which leaves type id 1 empty."""
    values = ''.join(read(p) for p in glob.glob(os.path.join(app, 'values*', '*.xml')))
    pinned = dict((t, int(i[4:6], 16)) for t, i in re.findall(r'<public\s+type="([^"]+)"[^>]*id="(0x[0-9a-fA-F]+)"', values))
    names = {}
    for d in dirs:
        for sub in sorted(os.listdir(d)):
            base = sub.split('-')[0]
            if base != 'values':
                for name in sorted(os.listdir(os.path.join(d, sub))):
                    names.setdefault(base, name.split('.')[0])
                continue
            for path in sorted(glob.glob(os.path.join(d, sub, '*.xml'))):
                text = read(path)
                for tag, name in re.findall(r'<(string|color|dimen|bool|integer|fraction|plurals|style|array|string-array|integer-array|attr)\s[^>]*?name="([^":]+)"', text):
                    names.setdefault('array' if tag.endswith('array') else tag, name)
                for a in re.findall(r'<item\s([^>]*?)/?>', text):
                    m, n = re.search(r'type="(\w+)"', a), re.search(r'name="([^"]+)"', a)
                    if m and n:
                        names.setdefault(m.group(1), n.group(1))
    free = (i for i in range(2, 0x80) if i not in pinned.values())
    lines = ['    <public type="%s" name="%s" id="0x7f%02x0000"/>' % (t, n, next(free))
             for t, n in sorted(names.items()) if t not in pinned and t != 'styleable']
    write(os.path.join(app, 'values', 'public_types.xml'), '<resources>\n%s\n</resources>\n' % '\n'.join(lines))


def symbols(path):
    table = {}
    for line in read(path).splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3])
    return table


def library_r(lib, merged):
    manifest = read(os.path.join(lib, 'AndroidManifest.xml'))
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    own = symbols(os.path.join(lib, 'R.txt'))
    arrays = {n: [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', v)]
              for (t, n), (kind, v) in own.items() if kind == 'int[]'}
    entries = {n: [] for n in arrays}
    types = {}
    for (t, n), (kind, v) in own.items():
        if t == 'styleable' and kind == 'int':
            owner = max((s for s in arrays if n.startswith(s + '_')), key=len, default=None)
            if owner is not None:
                attr = n[len(owner) + 1:]
                old = arrays[owner][int(v)]
                if not attr.startswith('android_') and ('attr', attr) in merged:
                    old = int(merged[('attr', attr)][1], 16)
                entries[owner].append((old, n))
                continue
        if kind == 'int':
            v = merged.get((t, n), (kind, v))[1]
            types.setdefault(t, []).append('public static int %s = %s;' % (n, v))
    for owner, fields in entries.items():
        fields.sort()
        types.setdefault('styleable', []).append('public static int[] %s = { %s };' % (
            owner, ', '.join('0x%08x' % i for i, _ in fields)))
        types['styleable'] += ['public static int %s = %d;' % (n, i) for i, (_, n) in enumerate(fields)]
    return package, types


def main():
    unpack(os.path.join(T, 'aars'), os.path.join(T, 'classes'))
    runtime = {os.path.basename(p) for p in glob.glob(os.path.join(T, 'aars', '*.aar'))}
    test_only = os.path.join(T, 'test-aars-only')
    os.makedirs(test_only, exist_ok=True)
    for p in glob.glob(os.path.join(T, 'test-aars', '*.aar')):
        if os.path.basename(p) not in runtime:
            shutil.copy(p, test_only)
    unpack(test_only, os.path.join(T, 'test-classes'))
    libs = [p for p in sorted(glob.glob(os.path.join(T, 'aar', '*'))) if os.path.basename(p) + '.aar' in runtime]
    norm = os.path.join(T, 'res-norm')
    shutil.rmtree(norm, ignore_errors=True)
    app_resources(os.path.join(norm, 'app'))
    dirs = ['-S', os.path.join(norm, 'app')]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, 'res')):
            dest = os.path.join(norm, os.path.basename(lib))
            normalise(lib, dest)
            dirs += ['-S', dest]
    pin_types([d for d in dirs if d != '-S'], os.path.join(norm, 'app'))
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    symbols_dir = os.path.join(T, 'symbols')
    os.makedirs(symbols_dir, exist_ok=True)
    subprocess.run(['aapt', 'package', '-f', '--auto-add-overlay', '-m', '-M',
                    os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), '-I', FRAMEWORK] + dirs +
                   ['-J', GEN, '--output-text-symbols', symbols_dir, '-F', os.path.join(T, 'resources.ap_')],
                   check=True)
    app_r_path = os.path.join(GEN, *APP_PACKAGE.split('.'), 'R.java')
    app_r = read(app_r_path)
    xml_ids = re.search(r'public static final class xml \{(.*?)\n    \}', app_r, re.S)
    if xml_ids:
        app_r = app_r.rstrip()[:-1] + '    public static final class navigation {%s\n    }\n}\n' % xml_ids.group(1)
        write(app_r_path, app_r)
    for package in R_PACKAGES:
        write(os.path.join(GEN, *package.split('.'), 'R.java'),
              app_r.replace('package %s;' % APP_PACKAGE, 'package %s;' % package, 1))
    merged = symbols(os.path.join(symbols_dir, 'R.txt'))
    classes = {}
    for lib in libs:
        if os.path.exists(os.path.join(lib, 'R.txt')):
            package, types = library_r(lib, merged)
            for t, fields in types.items():
                classes.setdefault(package, {}).setdefault(t, set()).update(fields)
    for package, types in classes.items():
        if package == APP_PACKAGE:
            continue
        body = ''.join('  public static final class %s {\n    %s\n  }\n' % (t, '\n    '.join(sorted(f)))
                       for t, f in sorted(types.items()))
        write(os.path.join(GEN, *package.split('.'), 'R.java'),
              'package %s;\n\npublic final class R {\n%s}\n' % (package, body))
    write(os.path.join(T, 'test-classes', 'com', 'android', 'tools', 'test_config.properties'),
          'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=%s\n' % (
              os.path.join(T, 'resources.ap_'), os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
              os.path.join(ROOT, 'src', 'main', 'assets'), APP_PACKAGE))


if __name__ == '__main__':
    main()
