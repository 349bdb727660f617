"""Rewrites the copies of the AARs' resources (target/aar-res) into what Debian's aapt, which knows
Android 10, reads: <id> and <macro> tags from newer build tools, ids that a layout names before it defines them, fractions written as dimens, formats given again
to android attributes, and android attributes newer than its framework, which it would refuse."""
import os, re, shutil, subprocess, sys

res_dir, framework = sys.argv[1], sys.argv[2]
dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
known = set(re.findall(r'android:attr/([A-Za-z0-9_]+): flags=0x40000000', dump))

def known_only(match):
    return match.group(0) if match.group(1) in known else ''

for d in os.listdir(res_dir):
    for sub in os.listdir(os.path.join(res_dir, d)):
        # Folders for Android 11 and later name framework resources that this aapt lacks; their
        # layouts don't (Glance's widget layouts for Android 12 and later, which it picks at SDK 35).
        if re.search(r'-v(3[0-9])\b', sub) and not sub.startswith('layout'):
            shutil.rmtree(os.path.join(res_dir, d, sub))

compat = set()
def styleable_attr(match):
    # A library's styleable keeps its place for an attribute that Android 10 lacks, under an
    # attribute of the app's own that nothing sets: r-classes.py gives its index the library's name.
    if match.group(1) in known:
        return match.group(0)
    compat.add(match.group(1))
    return '<attr name="compat_android_%s"/>' % match.group(1)

files = [os.path.join(d, f) for d, _, fs in os.walk(res_dir) for f in fs if f.endswith('.xml')]
macros = {}
for path in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()):
        macros[name] = value.strip()

for path in files:
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', known_only, new)
    new = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>', known_only, new)
    new = re.sub(r'<attr name="android:([A-Za-z0-9_]+)"\s*/>', styleable_attr, new)
    new = re.sub(r'\?android:attr/([A-Za-z0-9_]+)', lambda m: m.group(0) if m.group(1) in known else '@null', new)
    if os.path.basename(os.path.dirname(path)).startswith('layout'):
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)

os.makedirs(os.path.join(res_dir, 'zz-compat', 'values'), exist_ok=True)
with open(os.path.join(res_dir, 'zz-compat', 'values', 'values.xml'), 'w') as f:
    f.write('<resources>\n%s</resources>\n' % ''.join(
        '    <attr name="compat_android_%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n'
        % name for name in sorted(compat)))
